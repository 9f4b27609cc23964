/*
 * Pairs an id with a display name so the pair can travel between Android components in a Parcel.
 * Both strings are written and read back in one fixed order.
 */
package com.dralenex.teacher.module_loginAndRegister.bean

import android.os.Parcel
import android.os.Parcelable

data class IdNameItemBean(var id: String, var name: String) :
    Parcelable {
    /**
     * Reads id first, then name, in the same order writeToParcel writes them; a null string in the
     * parcel throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    /**
     * 在列表中显示的方法
     */
    override fun toString(): String {
        return name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdNameItemBean> {
        override fun createFromParcel(parcel: Parcel): IdNameItemBean {
            return IdNameItemBean(parcel)
        }

        override fun newArray(size: Int): Array<IdNameItemBean?> {
            return arrayOfNulls(size)
        }
    }


}
