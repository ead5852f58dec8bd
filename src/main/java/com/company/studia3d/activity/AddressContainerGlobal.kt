/*
 * Provides one AddressContainer for the whole process, created on first read of repository; the
 * volatile field and the second null check inside the lock stop two threads from each building
 * one.
 */
package com.company.studia3d.activity

class AddressContainerGlobal {

        companion object {

            @Volatile private var INSTANCE: AddressContainer? = null

            val repository: AddressContainer get()
            {
                if (INSTANCE == null) {
                    synchronized(this) {
                        if (INSTANCE == null) {
                            INSTANCE = buildRepository()
                        }
                    }
                }

                return INSTANCE!!
            }




            private fun buildRepository(): AddressContainer {

                return AddressContainer()
            }
        }

}
