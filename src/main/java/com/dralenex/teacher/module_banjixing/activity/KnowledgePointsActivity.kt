/*
 * Swaps two fragments in fl_content as the radio group changes. showFragment reuses cached
 * instances and recovers them by tag when its fields are empty. It adds a fragment only on first
 * use and hides the other one instead of replacing it, so both stay attached and keep their state.
 * initData wires the listener and shows the StuMasterFragment first.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.widget.RadioGroup
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.module_banjixing.fragment.StuMasterFragment
import com.dralenex.teacher.module_banjixing.fragment.WrongSubjectFragment
import kotlinx.android.synthetic.main.activity_knowledge_points.*

class KnowledgePointsActivity : BaseAppCompatActivity(), RadioGroup.OnCheckedChangeListener {
    // Cached instances; each is null until first shown or until it is found again in the fragment
    // manager by tag.
    var stuMasterFragment: StuMasterFragment? = null
    var wrongSubjectFragment: WrongSubjectFragment? = null

    // Any checked id other than these two buttons does nothing.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_stu_master -> {
                showFragment("stuMaster")
            }
            R.id.rb_wrong -> {
                showFragment("wrong")
            }

        }
    }

    // All add, hide and show steps go into one transaction, so the switch is applied together on
    // commit.
    private fun showFragment(fragmentTag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Refills the cache from fragments the manager restored after recreation. The manager tag
        // is "master", while the switch key is "stuMaster".
        if (stuMasterFragment == null) stuMasterFragment = supportFragmentManager.findFragmentByTag("master") as? StuMasterFragment
        if (wrongSubjectFragment == null) wrongSubjectFragment = supportFragmentManager.findFragmentByTag("wrong") as? WrongSubjectFragment
        val fragment = when(fragmentTag){
            "stuMaster"->{
                if(stuMasterFragment ==null){
                    stuMasterFragment =StuMasterFragment()
                    transaction.add(R.id.fl_content,stuMasterFragment!!,"master")
                }
                wrongSubjectFragment?.let { transaction.hide(it) }
                stuMasterFragment
            }
            "wrong"->{
                if(wrongSubjectFragment ==null){
                    wrongSubjectFragment =WrongSubjectFragment()
                    transaction.add(R.id.fl_content,  wrongSubjectFragment!!,"wrong")
                }
                stuMasterFragment?.let { transaction.hide(it) }
                wrongSubjectFragment
            }
            else->null
        }
        transaction.show(fragment!!)
        // Commits even after the activity state has been saved; in exchange, this switch may be
        // lost if that saved state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun initData() {
        rg_kno.setOnCheckedChangeListener(this)
        // Sets the first visible fragment; the radio group's checked state is not changed here.
        showFragment("stuMaster")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_points
    }
}
