/*
 * Stores the chosen language index in private preferences and turns it into a Locale.
 * applyLanguage pushes that locale into the process default and the application's resources.
 * wrapContext builds a new context with it instead of changing existing resources. The setter
 * stores and applies in one step, so changing languageIndex takes effect at once.
 */
package com.renvofen.thermopro.myutils

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * Keeps the language chosen in the menu. languageIndex is the position in R.array.languages:
 * 0 follows the system, the others are the languages in LANGUAGES, in the same order.
 */
class LocalManageUtil(private val context: Context) {

    /**
     * Each instance opens the same preferences file, so all instances see the same saved index.
     */
    private val preferences = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)

    var languageIndex: Int
        get() = preferences.getInt("language_index", 0)
        set(value) {
            // apply updates the in-memory preferences at once, so applyLanguage, which reads
            // languageIndex back, already sees the new value even though the disk write is
            // deferred.
            preferences.edit().putInt("language_index", value).apply()
            applyLanguage()
        }

    /**
     * The locale for the saved choice; the system locale when following the system.
     */
    private fun selectedLocale(): Locale {
        val index = languageIndex
        // An index of 1 to 3 maps to LANGUAGES[index - 1]; for example, 2 gives "zh". An index of
        // 0, a negative index or one above 3 falls back to the system locale.
        return if (index in 1..LANGUAGES.size) {
            Locale.forLanguageTag(LANGUAGES[index - 1])
        } else {
            systemLocale()
        }
    }

    private fun systemLocale(): Locale {
        // The system resources keep the device locale whatever the app has set, so index 0 follows
        // the device setting.
        return android.content.res.Resources.getSystem().configuration.locales[0]
    }

    /**
     * Makes the chosen locale the default and puts it into the application's resources.
     */
    fun applyLanguage() {
        val locale = selectedLocale()
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        // The configuration is copied so the resources' own object is not edited in place. Only
        // the locale list changes.
        val config = Configuration(resources.configuration)
        config.setLocales(LocaleList(locale))
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * After a system configuration change the chosen locale is put back.
     */
    fun refreshLocale() {
        applyLanguage()
    }

    /**
     * A context whose resources use the chosen locale (for attachBaseContext).
     */
    fun wrapContext(): Context {
        // This uses the wrapped context's own resources rather than the application's. The
        // returned context is new, and the original is left unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocales(LocaleList(selectedLocale()))
        return context.createConfigurationContext(config)
    }

    companion object {
        // Language tags after the "follow system" entry of R.array.languages.
        val LANGUAGES = arrayOf("en", "zh", "de")
    }
}
