package ralranor.studia3d.com.tdmodels.presentation.screens.support.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Date

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent

import org.greenrobot.eventbus.EventBus

class TicketListAdapter : BaseQuickAdapter<Ticket, BaseViewHolder>(R.layout.item_ticket, null) {

    override fun convert(holder: BaseViewHolder, item: Ticket) {
        // title
        holder.setText(R.id.item_ticket_name, item.title)

        // date
        val currentDate = Date()
        // Elapsed milliseconds since creation. For 90,000,000 ms, numOfDays = 1 and hours = 25, so
        // the day branches apply.
        val different = currentDate.time - item.createdAt.time
        val numOfDays = (different / 86400000).toInt()
        val hours = (different / 3600000).toInt()
        // Only the first branch uses minutes; with hours == 0 it is always under 60.
        val minutes = different / (60 * 1000)
        // Months are 30-day blocks, so 45 days gives months = 1.
        val months = numOfDays / 30


        // Less than one hour old shows the "recently" string.
        if (numOfDays == 0 && hours == 0 && minutes <= 60) {
            holder.setText(R.id.item_ticket_date, R.string.item_ticket_recently)
        } else if (numOfDays == 0 && (hours == 1 || hours == 21)) {
            holder.setText(R.id.item_ticket_date, hours.toString() + " " + context.getString(R.string.item_ticket_hour_ago_first))
        } else if (numOfDays == 0 && (hours in 2..4 || hours in 22..23)) {
            holder.setText(R.id.item_ticket_date, hours.toString() + " " + context.getString(R.string.item_ticket_hour_ago_second))
        } else if (numOfDays == 0 && hours in 5..20) {
            holder.setText(R.id.item_ticket_date, hours.toString() + " " + context.getString(R.string.item_ticket_hour_ago_third))
        } else if (numOfDays == 1 || numOfDays == 21 || numOfDays == 31) {
            holder.setText(R.id.item_ticket_date, numOfDays.toString() + " " + context.getString(R.string.item_ticket_days_ago_first))
        } else if (numOfDays in 2..4 || numOfDays in 22..24) {
            holder.setText(R.id.item_ticket_date, numOfDays.toString() + " " + context.getString(R.string.item_ticket_days_ago_second))
        } else if (numOfDays in 5..20 || numOfDays in 25..30) {
            holder.setText(R.id.item_ticket_date, numOfDays.toString() + " " + context.getString(R.string.item_ticket_days_ago_third))
        } else if (months == 1) {
            holder.setText(R.id.item_ticket_date, months.toString() + " " + context.getString(R.string.item_ticket_month_ago_first))
        } else if (months in 2..4) {
            holder.setText(R.id.item_ticket_date, months.toString() + " " + context.getString(R.string.item_ticket_month_ago_second))
        } else if (months in 5..12) {
            holder.setText(R.id.item_ticket_date, months.toString() + " " + context.getString(R.string.item_ticket_month_ago_third))
        }

        // status
        if (item.status == Ticket.Status.OPEN) {
            holder.setImageResource(R.id.item_ticket_image, R.drawable.ic_sand_clock)
        } else {
            holder.setImageResource(R.id.item_ticket_image, R.drawable.ic_ok)
        }

        // notify about a new message
        if (item.unread) {
            // An event is posted for each unread ticket every time its row is bound.
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_NEW_MESSAGE))
        }

    }
}
