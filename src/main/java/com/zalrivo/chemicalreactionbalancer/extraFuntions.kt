/*
 * Shared helpers for short toasts and a plain-text history kept in Records.txt under the app's
 * internal files directory. dumpRecord adds to the end of that file, and loadRecords reads the
 * whole file back.
 */
package com.zalrivo.chemicalreactionbalancer

import android.content.Context
import android.widget.Toast
import java.io.File

object extraFuntions {
     fun myToast(context: Context, text:String){
         val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
         toast.show()
     }

    fun dumpRecord(context: Context, record: String){
        try{
            var path = context.filesDir
            var records_file = File(path, "Records.txt")
            // Each record is followed by a blank line, so records in the loaded text are separated
            // by an empty line.
            records_file.appendText(record+"\n\n")
        } catch (e: Exception){
           myToast(context,e.toString())
        }
    }

    fun loadRecords(context: Context) : String{
        // Any read error returns the placeholder text, including the missing file before the first
        // append.
        return try {
            var path = context.filesDir
            var records_file = File(path, "Records.txt")
            records_file.inputStream().bufferedReader().use {
                it.readText()
            }
        } catch (e:Exception ) {
            "No previous record."
        }
    }

}
