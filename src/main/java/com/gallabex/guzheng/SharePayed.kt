package com.gallabex.guzheng

import android.content.Context

/**
 * Small string settings in the app's SharedPreferences: the privacy consent and "payed", which is
 * blank or absent until a purchase is stored.
 */
object SharePayed {
    private fun preferences(context: Context) =
        context.getSharedPreferences("guzheng", Context.MODE_PRIVATE)

    fun getString(key: String, context: Context): String? = preferences(context).getString(key, null)

    fun putString(key: String, value: String, context: Context) {
        preferences(context).edit().putString(key, value).apply()
    }
}
