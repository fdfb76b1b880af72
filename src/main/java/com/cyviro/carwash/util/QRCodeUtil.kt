package com.cyviro.carwash.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {

    /**
     * Draws content as a QR code of width x height pixels. errorCorrection is "L", "M", "Q" or "H";
     * margin is the quiet zone in modules. Dark modules take colorBlack, or the pixel of
     * bitmapBlack (stretched to the code's size) when given; light ones take colorWhite. A logo,
     * when given, is drawn in the middle at logoPercent of the code's width. Returns null for empty
     * content or when the content cannot be encoded.
     */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int, characterSet: String?, errorCorrection: String?,
                           margin: String?, colorBlack: Int, colorWhite: Int, logoBitmap: Bitmap?, logoPercent: Float,
                           bitmapBlack: Bitmap?): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) {
            return null
        }
        val hints = HashMap<EncodeHintType, Any>()
        if (!characterSet.isNullOrEmpty()) hints[EncodeHintType.CHARACTER_SET] = characterSet
        if (!errorCorrection.isNullOrEmpty()) hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.valueOf(errorCorrection)
        if (!margin.isNullOrEmpty()) hints[EncodeHintType.MARGIN] = margin.toInt()
        return try {
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val w = matrix.width
            val h = matrix.height
            val black = bitmapBlack?.let { Bitmap.createScaledBitmap(it, w, h, false) }
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    pixels[y * w + x] = if (matrix.get(x, y)) black?.getPixel(x, y) ?: colorBlack else colorWhite
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
            if (logoBitmap == null) bitmap else addLogo(bitmap, logoBitmap, logoPercent)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    private fun addLogo(src: Bitmap, logo: Bitmap, logoPercent: Float): Bitmap {
        val logoWidth = src.width * logoPercent
        val scale = logoWidth / logo.width
        val bitmap = src.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        canvas.translate((src.width - logoWidth) / 2, (src.height - logo.height * scale) / 2)
        canvas.scale(scale, scale)
        canvas.drawBitmap(logo, 0f, 0f, null)
        return bitmap
    }
}
