package com.dralenex.teacher.utils

import android.content.Context
import android.content.SharedPreferences
import com.dralenex.teacher.application.JBYApplication

/**
 * The app's preferences file (Constants.SP_NAME, "user_data": the same file that Tools reads and writes), opened on
 * the application context. Static from Java (SPUtil.getString(..)), and `SPUtil[key, default]` from Kotlin.
 */
object SPUtil {

    /**
     * This is looked up on every access. The system returns the same object per file, so the
     * lookup is cheap.
     */
    private val sp: SharedPreferences
        get() = JBYApplication.getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE)

    /** Stores a String, Boolean, Int, Long or Float as such, and anything else (a CharSequence...) as its text. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // null removes the key. A Double reaches the last branch, so 1.5 is stored as the text
        // "1.5".
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The stored text, or the default; "" when both are missing. */
    @JvmStatic
    fun getString(key: String, defaultValue: String?): String {
        // Any stored type comes back as its text, for example true as "true".
        val value = sp.all[key] ?: return defaultValue ?: ""
        return value.toString()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Text is read case-insensitively: "TRUE" gives true, and any other text gives false.
        // Other types give the default.
        return when (val value = sp.all[key]) {
            is Boolean -> value
            is String -> value.toBoolean()
            else -> defaultValue
        }
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        // A Long is cut to 32 bits, so 4294967297 gives 1. Text that is not a number, and Floats,
        // give the default.
        return when (val value = sp.all[key]) {
            is Int -> value
            is Long -> value.toInt()
            is String -> value.toIntOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /** The stored value in the type of the default (text, Boolean, Int, Long or Float). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    operator fun <T> get(key: String, defaultValue: T): T {
        return when (defaultValue) {
            is String -> getString(key, defaultValue) as T
            is Boolean -> getBoolean(key, defaultValue) as T
            is Int -> getInt(key, defaultValue) as T
            is Long -> sp.getLong(key, defaultValue) as T
            is Float -> sp.getFloat(key, defaultValue) as T
            else -> (sp.all[key] as T?) ?: defaultValue
        }
    }

    @JvmStatic
    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
