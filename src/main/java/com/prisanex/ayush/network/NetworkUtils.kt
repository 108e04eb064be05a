package com.prisanex.ayush.network

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns the first message for key. A JSONArray gives its first element as text, a JSONObject is
 * searched again for the same key, and any other value is returned as text. An absent or null value gives "".
 */
fun Map<String, Any?>.parseUiError(key: String): String {
    val map = this
    Log.d("ERROR",map.toString())
    return if(map.containsKey(key)) {
        if(map[key] is JSONArray){
            (map[key] as JSONArray).get(0).toString()
        }else if(map[key] is JSONObject){
            // For example, {"email":{"email":["taken"]}} yields "taken".
            parserErrorKeys(map[key] as JSONObject).parseUiError(key)
        }else if(map[key] == null || map[key] == JSONObject.NULL){
            ""
        }else{
            map[key].toString()
        }
    } else ""
}


/**
 * Copies only the top-level entries. Nested objects and arrays stay as JSONObject or JSONArray,
 * which is what parseUiError checks for.
 */
fun parserErrorKeys(json: JSONObject): MutableMap<String, Any> {
    val retMap: MutableMap<String, Any> = mutableMapOf()
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next().toString()
        try {
            val value = json.get(key)
            retMap.put(key, value)
        } catch (e: JSONException) {
            // keys whose value cannot be read are skipped
        }
    }
    return retMap
}
