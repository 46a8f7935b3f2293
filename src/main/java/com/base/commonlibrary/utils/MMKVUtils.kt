/*
 * Wraps the default MMKV instance in one object so callers can read and write stored values by
 * key. Strings, numbers, booleans, byte arrays, string sets and Parcelables pass straight through
 * the typed encode overloads and decode calls. Lists saved as JSON strings are rebuilt with Gson
 * by decodeLocationData through parseList. Calls other than containsKey use safe calls on the
 * nullable mmkv field, so with a null store, writes do nothing and reads return null.
 */
package com.base.commonlibrary.utils

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.Collections

//MMKV的使用方法
// 简单的类型可直接解析
//更加复杂的类型需要使用到Gson来解析
object MMKVUtils{

    /**
     * Assigned once, when the object is first accessed, so MMKV has to be initialized before any
     * member of MMKVUtils is used.
     */
    private var mmkv:MMKV? = MMKV.defaultMMKV()

    //清除所有缓存的数据
    fun clearAll(){
        mmkv?.clearAll()
    }

    //是否存在该key值
    fun containsKey(key: String):Boolean{
        return mmkv?.containsKey(key)!!
    }

    //解析Float类型数据，默认值为0
    fun decodeFloat(key: String):Float?{
        return mmkv?.decodeFloat(key, 0.0f)
    }

    //解析Float类型数据
    fun decodeFloat(key: String, defaultValue: Float = 1.0f):Float?{
        // A call with only a key resolves to the overload above, because Kotlin prefers a
        // candidate that needs no default arguments, so calls of that shape never get this 1.0f
        // default.
        return mmkv?.decodeFloat(key, defaultValue)
    }


    //解析Boolean类型数据
    fun decodeBoolean(key: String, defaultValue: Boolean):Boolean?{
        return mmkv?.decodeBool(key, defaultValue)
    }

    //解析Int类型数据
    fun decodeInt(key: String, defaultValue: Int = 0):Int?{
        return mmkv?.decodeInt(key, defaultValue)
    }


    //解析Long类型数据
    fun decodeLong(key: String):Long?{
        return mmkv?.decodeLong(key, 0L)
    }

    //解析Double类型数据
    fun decodeDouble(key: String):Double?{
        return mmkv?.decodeDouble(key, 0.0)
    }

    //解析String类型的数据
    fun decodeString(key: String, defaultValue: String = ""):String?{
        return mmkv?.decodeString(key, defaultValue)
    }

    //解析bytearray类型的数据
    fun decodeByteArray(key: String):ByteArray?{
        return mmkv?.decodeBytes(key)
    }

    /**
     * 将数据写入MMKV
     * 只能写入简单的数据
     */
    fun encode(key: String, value: Any?){
        // The branch is picked by runtime type. Values of other types, including a Set or
        // Parcelable whose static type is only Any, are not written, and null keeps any value
        // already stored.
        if (value is String){
            mmkv?.encode(key, value)
        }else if (value is Float){
            mmkv?.encode(key, value)
        }else if (value is Boolean){
            mmkv?.encode(key, value)
        }else if (value is Int){
            mmkv?.encode(key, value)
        }else if (value is Long){
            mmkv?.encode(key, value)
        }else if (value is Double){
            mmkv?.encode(key, value)
        }else if (value is ByteArray){
            mmkv?.encode(key, value)
        }else if (value == null){
            return
        }
    }


    /**
     * 使用Gson按指定类型解析列表，格式错误时返回空列表
     */
    fun <T> parseList(jsonString: String, type: Type): MutableList<T>? {
        var list = ArrayList<T>()
        try {
            val gson = Gson()
            list = gson.fromJson(jsonString, type)
        } catch (e: JsonSyntaxException) {
        }
        return list
    }

    /**
     * 黑匣子数据存储
     *
     * @param key 数据保存的 key
     * @param t   需要保存的数据
     * @param <T> 数据的泛型
     */
    fun <T : Parcelable> encode(key: String, t: T?) {
        if (t == null) {
            return
        }
        // Inside run, the MMKV receiver is the innermost one, so encode resolves to MMKV's own
        // Parcelable encode rather than recursing into this method.
        mmkv?.run { encode(key, t) }
    }

    /**
     * 黑匣子解码，获取数据
     *
     * @param key  数据保存的 key
     * @param tClass 需要解析的 T 对象
     * @param <T>  数据的泛型
     * @return 黑匣子数据解码后的数据
     */
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    /**
     * Set<String> 数据的写入
     */
    fun encode(key: String, sets: Set<String>?) {
        if (sets == null) {
            return
        }
        mmkv?.encode(key, sets)
    }

    /**
     * 解码 Set<String> 数据的获取
     */
    fun decodeStringSet(key: String): Set<String>? {
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }


    fun removeKey(key:String){
        mmkv?.removeValueForKey(key)
    }


    fun removeKeys(keys:Array<String>){
        mmkv?.removeValuesForKeys(keys)
    }


    //解码存入的列表，这里采用gson解析类型
    fun<T>decodeLocationData(key: String, type: Type):List<T>?{
        val carListStr = decodeString(key)
        // decodeString falls back to an empty string for a missing key, so an unwritten key gives
        // emptyList(). TextUtils.isEmpty also covers the null returned when mmkv is null.
        return if (!TextUtils.isEmpty(carListStr)) {
            //使用GSON，直接解析获取
            parseList(carListStr!!, type)
        } else {
            emptyList()
        }
    }



}
