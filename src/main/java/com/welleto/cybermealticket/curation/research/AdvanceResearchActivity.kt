/*
 * Lets the user pick a date, loads that date's menu list through AdvanceResearchViewModel, and
 * submits one selected menu together with that date. Both the calendar listener and the final call
 * in onCreate go through fetchMenuListByDate. The menuListData observer then swaps between the
 * list and a guide text. Confirming reads the adapter's selected position, and alertDialog or
 * requestErrorDialog results open an SOAlertDialog.
 */
package com.welleto.cybermealticket.curation.research

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.welleto.cybermealticket.curation.research.adapter.AdvanceResearchMenuListAdapter
import com.welleto.cybermealticket.curation.research.viewmodel.AdvanceResearchViewModel
import com.welleto.cybermealticket.databinding.ActivityAdvanceResearchBinding
import com.welleto.cybermealticket.etc.model.SOAlertData
import com.welleto.cybermealticket.etc.view.SOAlertDialog
import com.welleto.cybermealticket.model.StoreItem

import java.util.Calendar
import java.util.Date

class AdvanceResearchActivity : AppCompatActivity() {

  private lateinit var binding: ActivityAdvanceResearchBinding
  private val viewModel by viewModels<AdvanceResearchViewModel>()
  private lateinit var adapter: AdvanceResearchMenuListAdapter
  /**
   * Starts as now, so confirming before any calendar tap sends today's date, which matches the
   * initial fetch.
   */
  private var selectedDate = Date()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityAdvanceResearchBinding.inflate(layoutInflater)
    setContentView(binding.root)

    adapter = AdvanceResearchMenuListAdapter()
    intent.getParcelableExtra<StoreItem>("storeInfo")?.let { viewModel.setStoreItem(it) }

    binding.backButton.setOnClickListener { finish() }

    // 달력 초기화
    val calendar = Calendar.getInstance().apply {
      set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DATE))
    }
    // The earliest selectable day is the first of the current month, at the current time of day.
    binding.calendarView.minDate = calendar.time.time
    // java.util.Date counts years from 1900 and months from 0, which is the same month base
    // CalendarView passes, so only the year needs shifting.
    binding.calendarView.setOnDateChangeListener { _, year, month, day ->
      selectedDate = Date(year - 1900, month, day)
      viewModel.fetchMenuListByDate(selectedDate)
    }

    // 메뉴 리사이클러뷰 초기화
    binding.menuRecyclerView.addItemDecoration(
      DividerItemDecoration(
        binding.root.context,
        RecyclerView.VERTICAL
      )
    )
    binding.menuRecyclerView.itemAnimator = null
    binding.menuRecyclerView.adapter = adapter

    // 확인버튼 초기화
    binding.confirmButton.setOnClickListener {
      // A value of -1 means no row is selected, so a toast asks for a menu instead of sending a
      // request.
      if (adapter.selectedPosition != -1) {
        viewModel.requestResearchAdvance(
          adapter.currentList[adapter.selectedPosition], selectedDate
        )
      } else {
        Toast.makeText(this, "메뉴를 선택해주세요", Toast.LENGTH_SHORT).show()
      }
    }

    // A null list means nothing is loaded yet, and an empty list means there are no menus. Both
    // cases hide the list and reset the selection, so a stale index can't reach currentList.
    viewModel.menuListData.observe(this) {
      if (it == null) {
        adapter.resetSelection()
        binding.menuRecyclerView.visibility = View.GONE
        binding.guideTextView.visibility = View.VISIBLE
        binding.guideTextView.text = "달력에서 날짜를 선택해주세요."
      } else if (it.isEmpty()) {
        adapter.resetSelection()
        binding.menuRecyclerView.visibility = View.GONE
        binding.guideTextView.visibility = View.VISIBLE
        binding.guideTextView.text = "등록된 메뉴가 없습니다."
      } else {
        binding.menuRecyclerView.visibility = View.VISIBLE
        binding.guideTextView.visibility = View.GONE
        // The selection is reset before submitting, so the old position isn't applied to the new
        // list.
        adapter.let { adap ->
          adap.resetSelection()
          adap.submitList(it)
        }
      }
    }

    viewModel.requestErrorDialog.observe(this) {
      SOAlertDialog(it!!).show(supportFragmentManager, "SOAlertDialog")
    }

    viewModel.alertDialog.observe(this) {
      val data = SOAlertData(
        "사전조사",
        "신청 완료되었습니다.",
        null,
        "확인",
        null,
        onClickConfirmButton = {
          finish()
        }
      )
      // Tapping confirm on the success dialog closes this activity.
      SOAlertDialog(data).show(supportFragmentManager, "SOAlertDialog")
    }

    viewModel.fetchMenuListByDate(Date())
  }
}
