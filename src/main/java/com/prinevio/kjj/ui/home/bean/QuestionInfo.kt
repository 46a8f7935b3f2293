/*
 * Mutable, Java-serializable quiz question record in which every field starts at an empty or
 * default value.
 */
package com.prinevio.kjj.ui.home.bean

import java.io.Serializable
import kotlin.jvm.JvmField

class QuestionInfo : Serializable {
    @JvmField
    var card_type = 0
    var question_id = ""
    var title = ""
    var answer = ""
    var explain = ""
    @JvmField
    var type = "1"
    var is_correct = ""
    var correct_count = ""
    var total_count = ""
    var rank = ""
    var options:MutableList<String> = ArrayList<String>()
    var option = ""


}
