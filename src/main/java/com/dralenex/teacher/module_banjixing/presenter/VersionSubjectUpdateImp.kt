package com.dralenex.teacher.module_banjixing.presenter

/**
 * Told when the teacher picks another textbook version or subject (the local version and subject
 * ids in SPUtil have changed), so the screen reloads what depends on them.
 */
interface VersionSubjectUpdateImp {
    /**
     * This runs after SPUtil holds the new ids, so read them from there.
     */
    fun onVersionSubjectUpdate()
}
