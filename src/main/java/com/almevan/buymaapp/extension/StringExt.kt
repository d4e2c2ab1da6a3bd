/*
 * Kotlin String, CharSequence and Char extensions for comparison, validation, width counting,
 * last-occurrence replacement, hiragana-to-katakana conversion, regex search and HTML decoding.
 */
package com.almevan.buymaapp.extension

import android.text.Html

fun String.equalsIgnoreCase(other: String?) = this.equals(other, ignoreCase = true)

/**
 * Returns false for null and for any text that does not parse as an Int, including values out of
 * Int range such as "99999999999".
 */
fun String?.isNumeric() = this?.toIntOrNull() != null

fun String.charCount(): Int {
    return toCharArray().sumBy {
        // Each char whose default-charset encoding takes more than one byte counts as 2. For
        // example, "aあ" gives 1 + 2 = 3.
        if (it.toString().toByteArray().size > 1) 2 else 1
    }
}

fun String?.isValid() = !this.isNullOrEmpty() && this.isNotBlank()
fun String.replaceLast(source: String, target: String): String {
    val index = lastIndexOf(source)
    // 見つからない場合はそのまま返す
    if (index < 0) return this
    val sbd = StringBuilder(this)
    // Only the last match is replaced, for example "a-b-c".replaceLast("-", "+") gives "a-b+c".
    sbd.replace(index, index + source.length, target)
    return sbd.toString()
}

fun String.convertToKana(): String {

    val convStr = StringBuilder()

    for (i in 0 until length) {
        var code = get(i).code
        // Hiragana code points in this range shift by 0x60 into katakana, so U+3042 'あ' becomes
        // U+30A2 'ア'. All other characters are copied unchanged.
        if (code in 0x3042..0x3093) {
            code += 0x60
            convStr.append(code.toChar())
        } else {
            convStr.append(code.toChar())
        }
    }
    return convStr.toString()
}

fun Char.contain(vararg ranges: CharRange):Boolean {
    for(range in ranges) {
            if (this in range) return true
    }
    return false
}

val CharSequence?.isValid: Boolean
    get() = this?.toString().isValid()

fun String.containsWithRegex(regex: String): Boolean {
    // The pattern is compiled again on every call.
    val pattern = Regex(regex)
    return pattern.containsMatchIn(this)
}

/**
 * <pre>
 * 文字列をHTMLデコードして、その文字列を返します。
 * 改行コードは<br />に置き換えてからデコードします。
</pre> *
 *
 * @receiver HTMLエンコードされた文字列
 * @return HTMLデコードされた文字列
 */
fun String.decodeHtml() =
    Html.fromHtml(
        replace("\r\n", "<br />").replace("\r", "<br />").replace("\n", "<br />"),
        Html.FROM_HTML_MODE_LEGACY
    ).toString()
