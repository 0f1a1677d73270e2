/*
 * Shows one row per country with its code and a name chosen by the device's default language, and
 * turns a tap on the row into a selection. Binding and the click handler both branch on
 * Locale.getDefault().language and pick among the item's per-language name fields, with English as
 * the fallback. On an accepted tap, the code and chosen name go to the listener's onSelect. Both
 * are then stored through SpUtils under the keys country_code and country_name, and
 * onNotifyDialogShow is called last. Taps closer together than 800 ms on the same row are dropped.
 */
package com.zalbezo.gp.countryselect.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbezo.eyousdklib.R
import com.zalbezo.gp.bean.CountrySelectItem
import com.zalbezo.gp.countryselect.callback.OnCountrySelectListener
import com.zalbezo.gp.utils.SpUtils
import com.zalbezo.gp.utils.getLastClickTime
import com.zalbezo.gp.utils.setLastClickTime
import java.util.Locale

/**
 * Items arrive through the BaseQuickAdapter base class, and every row reports to the single
 * listener passed to the constructor.
 */
class CountryItemAdapter(onCountrySelectListener: OnCountrySelectListener) :
    BaseQuickAdapter<CountrySelectItem, QuickViewHolder>() {

    /**
     * Shared by all rows of this adapter; each accepted tap calls onSelect and then
     * onNotifyDialogShow on it.
     */
    private var mOnCountrySelectListener = onCountrySelectListener

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every row inflates item_country_layout, so viewType is not consulted.
        return QuickViewHolder(R.layout.item_country_layout,parent)
    }

    /**
     * If item is null, Kotlin's toString on the null value writes the literal text "null" into
     * both text views rather than leaving them blank.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CountrySelectItem?) {
        val tvCountryCode = holder.getView<TextView>(R.id.tv_country_code)
        tvCountryCode.text = item?.codeKey.toString()

        val tvCountryName = holder.getView<TextView>(R.id.tv_country_name)
        val countryLayout = holder.getView<RelativeLayout>(R.id.country_select_rl)
        // The name shown follows the default locale at bind time. For language "ru" the row shows
        // ruKey, while an unlisted language such as "fr" falls to else and shows enKey.
        when (Locale.getDefault().language) {
            "en" -> {
                tvCountryName.text = item?.enKey.toString()
            }
            "ru" -> {
                tvCountryName.text = item?.ruKey.toString()
            }
            "th" -> {
                tvCountryName.text = item?.thKey.toString()
            }
            "in" -> {
                // Java's Locale reports Indonesian with the legacy code "in", so this branch reads
                // idKey.
                tvCountryName.text = item?.idKey.toString()
            }
            "pt" -> {
                tvCountryName.text = item?.ptKey.toString()
            }
            "ar" -> {
                tvCountryName.text = item?.arKey.toString()
            }
            "es" -> {
                tvCountryName.text = item?.esKey.toString()
            }
            "zh" -> {
                tvCountryName.text = item?.zhKey.toString()
            }
            else -> {
                tvCountryName.text = item?.enKey.toString()
            }
        }
        // The listener is set again on every bind and captures this row's item, so a recycled view
        // reports the item it currently shows.
        countryLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within 800 ms (checkable views always pass)
            if (currentTimeMillis - countryLayout.getLastClickTime() > 800L || countryLayout is Checkable) {
                // The time is recorded only for accepted taps, so only an accepted tap starts the
                // next 800 ms window.
                countryLayout.setLastClickTime(currentTimeMillis)
                // The language is read again at tap time, so the name sent and stored matches the
                // locale at that moment even if it changed after the row was bound. The branches
                // differ only in which name field they use.
                when (Locale.getDefault().language) {
                    "en" -> {
                        // The order is listener first, then the stored values, then
                        // onNotifyDialogShow, and every branch below repeats it.
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.enKey.toString()
                        )
                        // Code and name are written together so that both stored keys describe the
                        // same country.
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.enKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "ru" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.ruKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.ruKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "th" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.thKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.thKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "in" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.idKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.idKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "pt" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.ptKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.ptKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "ar" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.arKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.arKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "es" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.esKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.esKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    "zh" -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.zhKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.zhKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                    else -> {
                        mOnCountrySelectListener.onSelect(
                            item?.codeKey.toString(),
                            item?.enKey.toString()
                        )
                        SpUtils.putSpValue(context, "country_code", item?.codeKey.toString())
                        SpUtils.putSpValue(context, "country_name", item?.enKey.toString())
                        mOnCountrySelectListener.onNotifyDialogShow()
                    }
                }
            }
        }
    }
}
