/*
 * Extension helpers for Android LiveData. Two mediators filter what the source emits: one drops
 * repeated values and one drops the first emission. The list helpers change the held list in place
 * and then hand the same list back, because that reassignment is what notifies observers. There
 * are also lambda and one-shot observers, and a check on a workflow step's status.
 */
package de.gartania.share.base.utility

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.base.data.room.entity.WorkflowExecutionStatusEntity

/**
 * Forwards a value only when it differs by equals from the last forwarded one, so a source
 * emitting 1, 1, 2 yields 1, then 2.
 */
fun <T> LiveData<T>.distinct(): LiveData<T> {
    return MediatorLiveData<T>().also {
        it.addSource(this) { value ->
            if (value != it.value) {
                it.value = value
            }
        }
    }
}

fun <T> MutableLiveData<MutableList<T>>.postAdd(item: T) {
    // The held list is changed in place and the same instance is posted; postValue delivers it on
    // the main thread, unlike the setter-based add and remove below.
    val list = value as ArrayList<T>? ?: arrayListOf()
    list.add(item)
    postValue(list)
}

fun <T> MutableLiveData<MutableList<T>>.postRemove(item: T) {
    val list = value as ArrayList<T>? ?: arrayListOf()
    list.remove(item)
    postValue(list)
}

fun <T> MutableLiveData<MutableList<T>>.add(item: T) {
    // A null value starts a fresh list; assigning value again is what notifies observers, since
    // the list object itself does not change.
    val list = value as ArrayList<T>? ?: arrayListOf()
    list.add(item)
    value = list
}

fun <T> MutableLiveData<MutableList<T>>.add(list: List<T>) {
    val current = value as ArrayList<T>? ?: arrayListOf()
    current.addAll(list)
    value = current
}

fun <T> MutableLiveData<MutableList<T>>.remove(item: T) {
    val list = value as ArrayList<T>? ?: arrayListOf()
    list.remove(item)
    value = list
}

// Appends to the list and sets it again so that observers get notified
fun <T> MutableLiveData<ArrayList<T>>.addNotified(item: T) {
    val list = value ?: arrayListOf()
    list.add(item)
    value = list
}
fun <T> MutableLiveData<ArrayList<T>>.addNotified(list: ArrayList<T>) {
    val items = value ?: arrayListOf()
    items.addAll(list)
    value = items
}

fun <T> LiveData<T>.ignoreFirst(): MutableLiveData<T> {
    val result = MediatorLiveData<T>()
    // Captured by the source callback; the first delivery, such as a value the source already
    // held, only clears this flag and is never forwarded.
    var isFirst = true

    result.addSource(this) {
        if (isFirst)
            isFirst = false
        else
            result.value = it
    }

    return result
}

fun <T> LiveData<T>.observe(owner : LifecycleOwner, observer : (T) -> Unit) {
    this.observe(owner, Observer { observer(it) })
}

fun <T> LiveData<T>.observeOnce(observer : (T) -> Unit) {
    // Removes itself before calling the lambda, so only the first value reaches it; with no
    // lifecycle, it stays registered until a value arrives.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

// The last executed entry for the step decides
fun MutableLiveData<WorkflowExecutionStatusEntity>.stepFinished(step: StepEntity): Boolean {
    // lastOrNull picks the most recent entry for the step; no value, no executed steps or no entry
    // for the step all give false.
    return this.value?.executedSteps?.lastOrNull {
        it.stepId == step.id
    }?.status == "finished"
}

fun <T> LiveData<T>.observeOnce(owner : LifecycleOwner, observer : (T) -> Unit) {
    // Bound to the owner, so this observer is also removed if the owner is destroyed before any
    // value arrives.
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}
