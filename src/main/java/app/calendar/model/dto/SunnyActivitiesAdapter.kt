/*
 * Binds each ArticleItem to a card: a Glide image that shows the placeholder while loading and on
 * error, a title, a content line, and a favourite button whose selected state mirrors isCollect.
 * Both click handlers report the row's position and item to callbacks the owner sets.
 * onCollectClick may be left null; onItemClick may not. The adapter never flips isCollect itself,
 * so the owner must update the item and rebind it to change the button.
 */
package app.calendar.model.dto

import android.widget.ImageView
import app.base.adapter.BaseListAdapter
import app.calendar.model.dto.SunnyActivitiesDetails as ArticleItem
import app.util.permission.click
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SunnyActivitiesAdapter : BaseListAdapter<ArticleItem>(R.layout.item_rxpermission) {
    var onItemClick:((position:Int,item:ArticleItem)-> Unit)? = null
    var onCollectClick:((position:Int,item:ArticleItem)-> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: ArticleItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_top_news_image)
        val favoriteButton = holder.getView<ImageView>(R.id.favoriteButton)
        Glide.with(context).load(item.imageString)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .centerCrop().into(imageView)
        holder.setText(R.id.tv_top_news_title,item.title)
        holder.setText(R.id.tv_top_news_content,item.content)
        // Set on every bind from isCollect, so a recycled view never keeps another item's state.
        favoriteButton.isSelected = item.isCollect
        favoriteButton.click {
            // adapterPosition is read at click time, so the callback gets the row's current
            // position after inserts or removals.
            onCollectClick?.invoke(holder.adapterPosition,getItem(holder.adapterPosition))
        }
        holder.itemView.click {
             // onItemClick must be set before any row is clicked.
             onItemClick!!.invoke(holder.adapterPosition,getItem(holder.adapterPosition))
        }
    }
}
