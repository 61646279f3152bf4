/*
 * Each property calls findViewById on every read and caches nothing, so it works only after the
 * content view is set and repeats the lookup each time.
 */
package kotlinx.android.synthetic.main.activity_sunny_activities

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.jf.blood.youjian.R

// The views of layout activity_sunny_activities under the names the screen uses, looked up in
// the activity.
val Activity.rl_sunny_activities_top: RelativeLayout get() = findViewById(R.id.rl_sunny_activities_top)
/**
 * A missing id fails on read, since the property's type is not nullable.
 */
val Activity.iv_sunny_activities_back: ImageView get() = findViewById(R.id.iv_sunny_activities_back)
val Activity.recycler_sunny_activities_like: RecyclerView get() = findViewById(R.id.recycler_sunny_activities_like)
val Activity.recycler_sunny_activities_left: RecyclerView get() = findViewById(R.id.recycler_sunny_activities_left)
val Activity.iv_sunny_activities_like: ImageView get() = findViewById(R.id.iv_sunny_activities_like)
