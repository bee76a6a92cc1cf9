package com.zalrelin.screen

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one DataStore, the file "happy-store" (key MainActivity.PreferenceKeys.multiTask). DataStore allows one
 * instance per file, so every screen uses this one.
 */
val Context.happyStore: DataStore<Preferences> by preferencesDataStore(name = "happy-store")
