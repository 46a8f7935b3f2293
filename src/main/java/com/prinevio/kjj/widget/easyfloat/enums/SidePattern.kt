package com.prinevio.kjj.widget.easyfloat.enums

/** Where a float goes after it is dragged: RESULT_HORIZONTAL sends it to the nearer side edge. */
enum class SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
