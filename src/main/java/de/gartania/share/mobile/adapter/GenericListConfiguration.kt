package de.gartania.share.mobile.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Has to be extended for every list that wants to use the GenericAdapter
 */
abstract class GenericListConfiguration<T> {

    /**
     * return a ViewHolder of a specific type, depending on the listObject
     */
    abstract fun from(parent: ViewGroup, viewType: Int): ViewHolder

    /**
     * return the ItemCallback used by the adapter to compare items
     */
    abstract fun diffCallback(): DiffUtil.ItemCallback<T>


}
