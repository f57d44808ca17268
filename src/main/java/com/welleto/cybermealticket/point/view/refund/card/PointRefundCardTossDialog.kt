/*
 * Shows a non-cancelable refund dialog for one gift record, collecting a reason and, for the Toss
 * virtual-bank type, a bank, account number and holder name. A confirm click checks the input
 * through the view model and then asks it to send the refund. The dialog reacts to the view
 * model's LiveData: the bank list fills the spinner, and the validation, error and completion
 * streams each open an alert. The completion alert dismisses this dialog and then calls onSuccess.
 */
package com.welleto.cybermealticket.point.view.refund.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.welleto.cybermealticket.databinding.DialogPointRefundCardTossBinding
import com.welleto.cybermealticket.etc.model.SOAlertData
import com.welleto.cybermealticket.etc.view.SOAlertDialog
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.point.viewModel.refund.card.PointRefundCardTossViewModel
import com.welleto.cybermealticket.util.network.model.pg.request.RequestRefundTossPaymentRequestDTO

/**
 * Constructor arguments are not restored when the system recreates a fragment, so a recreated
 * dialog closes.
 */
class PointRefundCardTossDialog(private val item: OliveGiftRecord, val onSuccess: () -> Unit) : DialogFragment() {
    /**
     * Gives the framework a no-argument constructor, with an empty record and a no-op callback;
     * onCreate dismisses such a recreated instance.
     */
    constructor() : this(OliveGiftRecord(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private val viewModel: PointRefundCardTossViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside touches do not close the dialog, so it closes through the cancel
        // button or the completion alert.
        isCancelable = false

        val binding = DialogPointRefundCardTossBinding.inflate(inflater, container, false).apply {
            setItem(this@PointRefundCardTossDialog.item)

            cancelButton.setOnClickListener {
                dismiss()
            }

            confirmButton.setOnClickListener {
                val reason : String = reasonEditText.text.toString()
                if(this@PointRefundCardTossDialog.item.isOliveGiftTypeTossVBank()){

                    // 스피너에 표시된 은행 목록과 같은 기준으로 걸러서 선택 위치를 맞춘다
                    val bankList = viewModel.bankList.value?.filter { it.name.isNotEmpty() && it.name != "-" } ?: return@setOnClickListener

                    // The spinner position indexes the filtered list; this matches because the
                    // observer sorts the LiveData's own list in place before filtering. Example:
                    // names "B", "-", "A" sort to "-", "A", "B" and filter to "A", "B", so
                    // position 1 gives B's code.
                    val bankData = bankList[bankSpinner.selectedItemPosition].code
                    val accountNumber : String = accountNumberEditText.text.toString()
                    val holderName : String = holderNameEditText.text.toString()

                    // A false validation result stops here, and no request is sent.
                    if(viewModel.validationField(reason, RequestRefundTossPaymentRequestDTO.RefundReceiveAccount(bankData, accountNumber, holderName)).not())
                        return@setOnClickListener

                    viewModel.requestRefundAPI(this@PointRefundCardTossDialog.item, reasonEditText.text.toString()
                        , RequestRefundTossPaymentRequestDTO.RefundReceiveAccount(bankList[bankSpinner.selectedItemPosition].code, accountNumberEditText.text.toString(), holderNameEditText.text.toString()))
                }else{

                    // Other record types have no receiving account, so null is validated and sent
                    // instead.
                    if(viewModel.validationField(reason, null).not()) {
                        return@setOnClickListener
                    }

                    viewModel.requestRefundAPI(this@PointRefundCardTossDialog.item, reasonEditText.text.toString(), null)
                }
            }
        }

        viewModel.bankList.observe(viewLifecycleOwner){

            // sortBy changes the stored list itself, which keeps the click handler's lookup in the
            // same order as the spinner.
            if(it!!.size > 1) {
                it.sortBy { it.name }
            }

            val stringArrayList = it.filter { it.name.isNotEmpty() && it.name != "-" }
                .map { it.name }
            val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, stringArrayList)
            binding.bankSpinner.setAdapter(arrayAdapter)
        }

        viewModel.validationAlertDialog.observe(viewLifecycleOwner){
            // Null values are ignored.
            SOAlertDialog(it ?: return@observe).show(parentFragmentManager, "SOAlertDialog")
        }

        viewModel.refundErrorDialog.observe(viewLifecycleOwner){
            SOAlertDialog(it ?: return@observe).show(parentFragmentManager, "SOAlertDialog")
        }

        // Any value on this stream is treated as a completed refund; the value itself is not read.
        viewModel.alertDialog.observe(viewLifecycleOwner){
            SOAlertDialog(SOAlertData(
                title = "\uc54c\ub9bc",
                content = "\ud658\ubd88\uc774 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",
                confirmButtonText = "\ud655\uc778",
                onClickConfirmButton = {
                    dismiss()
                    onSuccess.invoke()
                }
            )).show(parentFragmentManager, "SOAlertDialog")
        }

        // Only the virtual-bank type requests banks; for other types the spinner is never filled.
        if(item.isOliveGiftTypeTossVBank()) {
            viewModel.requestBankList()
        }

        return binding.root
    }
}
