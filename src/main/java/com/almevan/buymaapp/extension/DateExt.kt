package com.almevan.buymaapp.extension

import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.local.PrefsUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** Dates are shown and compared in the service's time zone. */
private val zone: DateTimeZone by lazy { DateTimeZone.forID(Const.SYS.DATE.TIME_ZONE) }

private fun formatter(pattern: String) = DateTimeFormat.forPattern(pattern).withZone(zone).withLocale(Locale.JAPAN)

/**
 * The current time: the fake clock of the test settings when one is set, else the real one.
 */
fun nowDateTime(): DateTime =
    PrefsUtils.fakeTime?.let { runCatching { formatter(Const.SYS.DATE.FORMAT_DATE_TIME_WITH_ZONE).parseDateTime(it) }.getOrNull() }
        ?: DateTime.now(zone)

fun nowTimeMillis(): Long = nowDateTime().millis

/** Now, with the milliseconds cut off. */
fun nowDateTimeResetMillis(): DateTime = nowDateTime().withMillisOfSecond(0)

fun printCurrentDateTime(pattern: String): String = nowDateTime().toString(formatter(pattern))

/** Throws IllegalArgumentException when the text does not match [pattern]. */
fun String.parseDateTime(pattern: String): DateTime = formatter(pattern).parseDateTime(this)

private fun String?.parseOrNull(pattern: String): DateTime? = this?.let { runCatching { it.parseDateTime(pattern) }.getOrNull() }

/**
 * [value] rewritten from pattern [from] to pattern [to]; the value itself (or "") when it does not
 * parse.
 */
fun transformDatePattern(value: String?, from: String, to: String): String =
    value.parseOrNull(from)?.toString(formatter(to)) ?: value.orEmpty()

@JvmName("transformDatePatternOf")
fun String?.transformDatePattern(from: String, to: String): String = transformDatePattern(this, from, to)

/** Whether now lies between [start] and [end]; a missing bound does not limit. */
fun isOnSchedule(start: Date?, end: Date?): Boolean {
    val now = nowTimeMillis()
    return (start == null || start.time <= now) && (end == null || now < end.time)
}

@JvmName("isOnScheduleFrom")
fun Date?.isOnSchedule(end: Date?): Boolean = isOnSchedule(this, end)

/** Like [isOnSchedule] for dates written in [pattern]; one that does not parse counts as missing. */
fun isOnSchedule(start: String?, end: String?, pattern: String): Boolean =
    isOnSchedule(start.parseOrNull(pattern)?.toDate(), end.parseOrNull(pattern)?.toDate())

@JvmName("isOnScheduleFromText")
fun String?.isOnSchedule(end: String?, pattern: String): Boolean = isOnSchedule(this, end, pattern)

/** Whether the end date written in [pattern] is still to come; false when it does not parse. */
fun String?.isNotEnded(pattern: String): Boolean = parseOrNull(pattern)?.isAfter(nowTimeMillis()) == true

@JvmName("isEndNotReached")
fun isNotEnded(end: String?, pattern: String): Boolean = end.isNotEnded(pattern)

/** Whether the date written in [pattern] falls on today's date. */
fun isToday(date: String?, pattern: String): Boolean =
    date.parseOrNull(pattern)?.toLocalDate() == nowDateTime().toLocalDate()

@JvmName("isTodayText")
fun String.isToday(pattern: String): Boolean = isToday(this, pattern)

/** Whether the two ISO-8601 times of the pair are less than a minute apart. */
fun Pair<String?, String?>.isWithinOneMinute(): Boolean {
    val a = first.parseOrNull(Const.SYS.DATE.FORMAT_DATE_TIME_WITH_ZONE) ?: return false
    val b = second.parseOrNull(Const.SYS.DATE.FORMAT_DATE_TIME_WITH_ZONE) ?: return false
    return abs(a.millis - b.millis) < 60_000L
}
