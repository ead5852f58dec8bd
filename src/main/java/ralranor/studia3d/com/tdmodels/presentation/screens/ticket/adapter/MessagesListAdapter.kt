/*
 * Binds each support-ticket message to a list row built from item_support and shows exactly one of
 * three sections: a file, a user message or a moderator message. A message with a file is shown as
 * a file row whoever sent it.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.ticket.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Message

class MessagesListAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_support) {
    override fun convert(holder: BaseViewHolder, item: Message) {
        // Branch order matters: a file with a name is checked first, then a file without one, and
        // only messages with no file reach the sender check.
        item.let { message ->
            if (message.file != null && message.file!!.isNotEmpty() && message.fileName != null && message.fileName!!.isNotEmpty()) {
                holder.setText(R.id.item_support_files_title, message.fileName)
                holder.setGone(R.id.item_support_user_layout, true)
                holder.setGone(R.id.item_support_moderator_layout, true)
                holder.setGone(R.id.item_support_files_layout, false)
            } else if (message.file != null && message.file!!.isNotEmpty()) {
                if (message.text.isNotEmpty()) {
                    holder.setText(R.id.item_support_files_title, message.text)
                } else {
                    holder.setText(R.id.item_support_files_title, "")
                }
                holder.setGone(R.id.item_support_user_layout, true)
                holder.setGone(R.id.item_support_moderator_layout, true)
                holder.setGone(R.id.item_support_files_layout, false)
            } else {
                // All three sections are set in every branch because row holders are reused, and a
                // visibility left over from an earlier message would otherwise still show.
                if (message.isUser) {
                    holder.setText(R.id.item_support_message_user, message.text)
                    holder.setGone(R.id.item_support_user_layout, false)
                    holder.setGone(R.id.item_support_moderator_layout, true)
                    holder.setGone(R.id.item_support_files_layout, true)
                } else {
                    holder.setText(R.id.item_support_message_moderator, message.text)
                    holder.setGone(R.id.item_support_user_layout, true)
                    holder.setGone(R.id.item_support_moderator_layout, false)
                    holder.setGone(R.id.item_support_files_layout, true)
                }
            }
        }
    }
}
