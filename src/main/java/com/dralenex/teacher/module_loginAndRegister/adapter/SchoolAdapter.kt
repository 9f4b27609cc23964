/*
 * Turns a flat school list into an alphabetically grouped list with letter headers. In init,
 * handleSchool fills each bean's pinyin, sorts data with PinyinComparator2, and builds resultList,
 * where a header row comes before the first school of each initial. At most one '#' header is
 * added, before the first school whose initial is outside A–Z. resultList is built only once, so
 * later changes to data do not reach the list. Each row's view type is its ITEM_TYPE ordinal, and
 * only school rows pass their id and name to itemClickListener.
 */
package com.dralenex.teacher.module_loginAndRegister.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralenex.teacher.R
import com.dralenex.teacher.module_loginAndRegister.bean.SortItemBean
import com.dralenex.teacher.view.sortlistview.CharacterParser
import java.util.Collections

class SchoolAdapter(
        var context: Context,
        var data: MutableList<SortItemBean>,
        var itemClickListener: (id: String, name: String) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_SCHOOL
    }

    /**
     * Initials that already have a header; '#' stands for every initial outside A–Z.
     */
    private var characterList = mutableListOf<Char>()
    /**
     * The rows actually shown, headers and schools interleaved. Positions, view types and
     * getSelectedCharacterPosition all index this list, not data.
     */
    var resultList = mutableListOf<SortItemBean>()

    init {
        handleSchool()
    }

    private fun handleSchool() {
        val characterParser = CharacterParser.getInstance()
        val pinYinComparator2 = PinyinComparator2()
        data.forEach {
            val pinyin = characterParser.getSelling(it.name)
            it.pinyin = pinyin
        }
        // Pinyin must be set before sorting because the comparator dereferences it with !!.
        Collections.sort(data, pinYinComparator2)
        data.forEach {
            val curChar = it.pinyin!![0].toUpperCase()
            if (!characterList.contains(curChar)) {
                // A Char's hashCode is its code, and a one-character String's hash is also that
                // code, so this tests 65..90. Example: 'B' (66) gets its own header, while '1'
                // (49) falls under '#'.
                if (curChar.hashCode() >= "A".hashCode() &&
                        curChar.hashCode() <= "Z".hashCode()) {
                    characterList.add(curChar)
                    // The header row reuses the following school's id and pinyin, with the letter
                    // as its name.
                    resultList.add(SortItemBean(it.id, curChar.toString(), ITEM_TYPE.ITEM_TYPE_CHARACTER,
                            it.pinyin))
                } else {
                    if (!characterList.contains('#')) {
                        characterList.add('#')
                        resultList.add(SortItemBean(it.id, '#'.toString(), ITEM_TYPE.ITEM_TYPE_CHARACTER,
                                it.pinyin))
                    }
                }
            }
            resultList.add(SortItemBean(it.id, it.name, ITEM_TYPE.ITEM_TYPE_SCHOOL, it.pinyin))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder
        // viewType is the ordinal returned by getItemViewType, so only header rows take
        // item_character.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal) {
            view = LayoutInflater.from(context).inflate(R.layout.item_character, parent, false)
            holder = CharacterHolder(view)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_school, parent, false)
            holder = SchoolHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CharacterHolder) {
            holder.mTextView.text = resultList[position].name
        } else if (holder is SchoolHolder) {
            holder.mTextView.text = resultList[position].name
            holder.mTextView.setOnClickListener {
                itemClickListener(resultList[position].id, resultList[position].name)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return resultList[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return resultList.size
    }

    /**
     * Returns the index of the header whose name equals char, or null when no school has that
     * initial. Pass an uppercase letter or "#" to match.
     */
    fun getSelectedCharacterPosition(char: String): Int? {
        resultList.forEachIndexed { index, sortItemBean ->
            if (sortItemBean.type.ordinal == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal &&
                    sortItemBean.name == char) {
                return index
            }
        }
        return null
    }

    class CharacterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTextView: TextView = itemView.findViewById(R.id.name)
    }

    class SchoolHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTextView: TextView = itemView.findViewById(R.id.name)
    }

}
