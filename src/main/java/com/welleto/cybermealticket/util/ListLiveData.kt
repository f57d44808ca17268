/*
 * LiveData that wraps one mutable list. Each edit changes that backing list and then assigns it
 * back to value, so observers get the same list instance every time, not a copy.
 */
package com.welleto.cybermealticket.util

import androidx.lifecycle.MutableLiveData

class ListLiveData<T>() : MutableLiveData<List<T>> () {

    private val temp = mutableListOf<T>()

    init {
        value = temp
    }

    fun add(item: T) {
        temp.add(item)
        // Assigning the value again notifies observers even though the reference is unchanged.
        // This setter must run on the main thread.
        value = temp
    }

    fun addAll(items: List<T>) {
        temp.addAll(items)
        value = temp
    }

    fun remove(item: T) {
        temp.remove(item)
        value = temp
    }

    fun clear() {
        temp.clear()
        value = temp
    }
}
