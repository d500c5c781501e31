/*
 * Keeps calculation history in one SQLite table and publishes it as a list. Each write (insert,
 * delete one, clear all) runs on the calling thread and then re-reads the whole table, sorted by
 * time. The published list therefore always matches the table after the latest change. The open
 * helper and the LiveData live in the companion object, so every instance reads and writes the
 * same database file.
 */
package com.simple.calculator.currency.tip.unitconverter.db

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.simple.calculator.currency.tip.unitconverter.models.History

/**
 * The saved calculations, kept in SQLite. Every view model shares one LiveData, so a change made
 * from one screen reaches all the others; each change may come from any thread.
 */
class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Getting the writable database opens the file on the constructing thread. On the first open,
     * onCreate creates the table.
     */
    private val database = helper(application).writableDatabase

    /** Newest first. */
    fun getAllHistory(): LiveData<List<History>> {
        refresh()
        return allHistory
    }

    fun insertHistory(history: History) {
        val values = ContentValues().apply {
            put("id", history.id)
            put("calculation", history.calculation)
            put("result", history.result)
            put("time", history.time)
        }
        // id is the primary key, so saving a History whose id is already stored replaces that row
        // instead of adding a second one.
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        refresh()
    }

    fun deleteHistory(id: String) {
        database.delete(TABLE, "id = ?", arrayOf(id))
        refresh()
    }

    fun clearHistory() {
        database.delete(TABLE, null, null)
        refresh()
    }

    private fun refresh() {
        val list = ArrayList<History>()
        // Columns are read by name because the History constructor takes them in a different order
        // than the table: calculation, result, time, id.
        database.query(TABLE, null, null, null, null, null, "time DESC").use { cursor ->
            while (cursor.moveToNext()) {
                list.add(
                    History(
                        cursor.getString(cursor.getColumnIndexOrThrow("calculation")),
                        cursor.getString(cursor.getColumnIndexOrThrow("result")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("time")),
                        cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    )
                )
            }
        }
        // postValue can be called from any thread, and observers receive the list on the main
        // thread. If several posts arrive before it runs, only the last list is delivered.
        allHistory.postValue(list)
    }

    companion object {
        private const val TABLE = "history"
        private val allHistory = MutableLiveData<List<History>>()
        private var openHelper: SQLiteOpenHelper? = null
        private var openedFor: Context? = null

        /** One helper for the running application. */
        @Synchronized
        private fun helper(context: Context): SQLiteOpenHelper = openHelper?.takeIf { openedFor === context }
            ?: object : SQLiteOpenHelper(context.applicationContext, "history.db", null, 1) {
                override fun onCreate(db: SQLiteDatabase) {
                    db.execSQL("CREATE TABLE $TABLE (id TEXT PRIMARY KEY, calculation TEXT NOT NULL, result TEXT NOT NULL, time INTEGER NOT NULL)")
                }

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }.also {
                openHelper = it
                openedFor = context
            }
    }
}
