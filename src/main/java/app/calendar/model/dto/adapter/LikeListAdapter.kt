/*
 * Each bind loads imageString through Glide, centre-cropped, with the default image shown while
 * loading and on failure. It then sets the title and attaches a click that builds a LikeItemClick
 * for this holder and runs it at once.
 */
package app.calendar.model.dto.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.calendar.model.dto.SunnyActivitiesDetails
import app.base.adapter.BaseListAdapter
import app.util.permission.click

/**
 * Binds each stored activity to a row showing its cover image and title.
 */
class LikeListAdapter : BaseListAdapter<SunnyActivitiesDetails>(  R.layout.item_sunny_activity) {

    var onItemClick : ((Int, SunnyActivitiesDetails) -> Unit)? = null

    /**
     * Declared public, so code outside the adapter's class hierarchy can call it.
     */
    public override fun convert(holder: BaseViewHolder, item: SunnyActivitiesDetails) {

        // 加载图片,获取图片的的id
        val img = holder.getView<ImageView>(R.id.iv_cover)

        // 加载图片
        Glide.with(context)
            .load(item.imageString)
            .placeholder(R.mipmap.ic_default_image)
            .error(R.mipmap.ic_default_image)
            .centerCrop()
            .into(img)

        // 标题
        holder.setText(R.id.tv_title, item.title)

        // Set on every bind, so a recycled row always acts on the item now shown.
        holder.itemView.click { LikeItemClick(this@LikeListAdapter, holder)() }
    }
}
