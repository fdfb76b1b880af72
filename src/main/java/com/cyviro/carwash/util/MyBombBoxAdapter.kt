package com.cyviro.carwash.util

/**
 * The reserved-order prompt (layout view_bomb_box). WorkFragment only keeps an empty slot of
 * Builder's type; the prompt itself is built in WorkFragment.showOrderDialog.
 */
class MyBombBoxAdapter {
    class Builder
}
