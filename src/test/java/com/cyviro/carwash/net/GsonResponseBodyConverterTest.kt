/*
 * Checks the project's GsonConverterFactory on raw bodies. A code of 1 keeps data. The other codes
 * tried, 0 and 10001, move msg into errorInfo and empty data. A body that is not JSON converts to
 * null instead of throwing.
 */
package com.cyviro.carwash.net

import com.cyviro.carwash.net.bean.BaseStringBean
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonResponseBodyConverterTest {
    @Suppress("UNCHECKED_CAST")
    private fun convert(body: String): BaseStringBean? {
        // The converter is built for BaseStringBean alone, with no annotations and no Retrofit
        // instance.
        val converter = GsonConverterFactory.create()
            .responseBodyConverter(BaseStringBean::class.java, arrayOf(), null)
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body)) as BaseStringBean?
    }

    @Test
    fun codeOneKeepsData() {
        val bean = convert("""{"code":1,"msg":"ok","data":"token"}""")!!
        assertEquals(1, bean.code)
        assertEquals("token", bean.data)
    }

    @Test
    fun otherCodesMoveMsgToErrorInfoAndDropData() {
        for (code in listOf(0, 10001)) {
            val bean = convert("""{"code":$code,"msg":"refused","data":"x"}""")!!
            assertEquals(code, bean.code)
            assertEquals("refused", bean.errorInfo)
            assertEquals("", bean.data)
        }
    }

    @Test
    fun bodyThatIsNotJsonGivesNull() {
        assertNull(convert("<html>502</html>"))
    }
}
