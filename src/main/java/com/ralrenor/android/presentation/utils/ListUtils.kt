/*
 * Returns a new list of apps sorted ascending by priority and leaves the input unchanged.
 * sortedWith is stable, so apps with equal priority keep their input order.
 */
package com.ralrenor.android.presentation.utils

import com.ralrenor.android.domain.models.Apps

class ListUtils {
    companion object{
         fun sortByPriority(list :ArrayList<Apps>): ArrayList<Apps> {
             return ArrayList(list.sortedWith(compareBy({ it.priority })))
        }
    }
}
