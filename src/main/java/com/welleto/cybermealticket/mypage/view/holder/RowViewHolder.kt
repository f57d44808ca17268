/*
 * Shows a my-page menu row whose label is the row type's string resource, and passes taps on the
 * text to the given callback.
 */
package com.welleto.cybermealticket.mypage.view.holder

import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.databinding.ViewMyPageRowBinding
import com.welleto.cybermealticket.type.MyPageRowType

class RowViewHolder(val binding: ViewMyPageRowBinding) : RecyclerView.ViewHolder(binding.root){

    fun onBind(type: MyPageRowType, onClickListener: ()->Unit){
        binding.textView.setText(type.toResIdString())
        binding.textView.setOnClickListener { onClickListener() }
    }

}
