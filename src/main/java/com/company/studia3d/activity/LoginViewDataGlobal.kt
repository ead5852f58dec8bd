/*
 * getRepository returns one LoginViewData for the process, built on the first call; the volatile
 * field and the second null check under the companion's lock stop concurrent callers from creating
 * two.
 */
package com.company.studia3d.activity

class LoginViewDataGlobal
{
    companion object {

        @Volatile private var INSTANCE: LoginViewData? = null

        fun getRepository(): LoginViewData
        {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) INSTANCE = buildRepository()
                }
            }

            return INSTANCE!!
        }




        private fun buildRepository(

        ): LoginViewData
        {
            return LoginViewData()
        }
    }


}
