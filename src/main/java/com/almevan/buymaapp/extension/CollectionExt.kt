/*
 * Extension helpers for lists, LiveData, deep copies and null-guarded lambdas. combineWith re-runs
 * a block whenever either source emits. observeOnce detaches its observer before it hands over the
 * first value. deepCopy round-trips the object through Java serialization, while the array helpers
 * build new arrays from the existing items or from each item's copy().
 */
package com.almevan.buymaapp.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import kotlinx.coroutines.launch

/**
 * Removes every element the filter matches, in place through the iterator, and returns the same
 * list; e.g. [1,2,3,4] with { it % 2 == 0 } leaves [1,3].
 */
fun <T> MutableList<T>.bmRemoveIf(filter: ((T) -> Boolean)): MutableList<T> =
    apply {
        val each = iterator()
        while (each.hasNext()) {
            if (filter(each.next())) {
                each.remove()
            }
        }
    }

/**
 * Posts [initialValue] to this LiveData from the IO scope.
 */
fun <T> MutableLiveData<T>.default_(initialValue: T): MutableLiveData<T> = apply {
    // postValue is needed because this runs off the main thread; the value arrives later, so an
    // immediate read may still see the old one.
    AppsUtils.ioScope.launch {
        postValue(initialValue)
    }
}

/**
 * Each emission passes the latest value of both sources, and either may still be null if it has
 * not emitted yet.
 */
fun <T, K, R> LiveData<T>.combineWith(liveData: LiveData<K>, block: (T?, K?) -> R?): LiveData<R> {
    val mediatorLiveData = MediatorLiveData<R>()
    mediatorLiveData.addSource(this) {
        mediatorLiveData.value = block(this.value, liveData.value)
    }
    mediatorLiveData.addSource(liveData) {
        mediatorLiveData.value = block(this.value, liveData.value)
    }
    return mediatorLiveData
}

/**
 * The observer is removed before the callback runs, so only the first value is delivered, even if
 * the callback causes another emission.
 */
inline fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, crossinline observer: (T?) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * With observeForever the observer stays registered until a first value arrives.
 */
inline fun <T> LiveData<T>.observeOnce(crossinline observer: (T?) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * Swap the position of two elements in the list.
 */
fun <T> MutableList<T>.swap(idx1: Int, idx2: Int): MutableList<T> = apply {
    val copy = this[idx1]
    this[idx1] = this[idx2]
    this[idx2] = copy
}

/**
 * A way to deep copying a object.
 */
fun <T : Serializable> T.deepCopy(): T {
    // Every object in the graph must be Serializable, or writeObject throws
    // NotSerializableException.
    val bos = ByteArrayOutputStream()
    ObjectOutputStream(bos).use { out -> out.writeObject(this) }
    ObjectInputStream(ByteArrayInputStream(bos.toByteArray())).use { `in` -> return `in`.readObject() as T }
}

fun Array<ConditionItem>.deepCopy(): Array<ConditionItem> = Array(size) { this[it].copy() }

fun Array<String>.copy(): Array<String> = Array(size) { this[it] }

/*** Convert list to ArrayList */
fun <T> List<T>.toArrayList(): ArrayList<T> =
    ArrayList<T>().apply {
        for (i in this@toArrayList) {
            add(i)
        }
    }

/**
 * Calls block, with smart-cast non-null arguments, only when none is null; otherwise returns null.
 */
inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(
        p1: T1?,
        p2: T2?,
        p3: T3?,
        block: (T1, T2, T3) -> R?
): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

inline fun <F, S> Pair<F, S>.named(block: (first: F, second: S) -> Unit) {
    block(first, second)
}

inline fun <F, S, T> Triple<F, S, T>.named(block: (first: F, second: S, third: T) -> Unit) {
    block(first, second, third)
}
