/*
 * The header row of a list, showing a ConvenientBanner of image URLs. The constructor finds the
 * banner by id. bindImages sets looping and the dot indicator according to how many URLs there
 * are, then hands the list to the banner. The banner gets its BannerPageItem pages from the
 * creator passed to setPages. Page taps reach a listener that does nothing.
 */
package com.zennotra.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app77700.R;

import java.util.List;

/*
 * 头部轮播图的 ViewHolder
 */

public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    /**
     * This holder's own banner, which bindImages configures.
     */
    public ConvenientBanner banner;
    private Activity activity;
    private Context context;
    private List<String> imageUrls;//图片数组

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        context = this.activity.getApplicationContext();

    }

    /**
     * 绑定banner图片数组
     */
    public void bindImages(List<String> imageUrl) {
        this.imageUrls = imageUrl;
        // An empty list configures nothing, so the banner keeps whatever pages and loop setting it
        // had before.
        if (this.imageUrls.size() > 0) {
            // With two or more URLs the banner loops and shows a centred indicator drawn with the
            // normal and selected dot shapes. With exactly one URL looping is turned off and this
            // method sets no indicator.
            if (this.imageUrls.size() > 1) {
                banner.setCanLoop(true);
                //设置指示器为导航点和居中导航
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{
                                R.drawable.shape_oval_radius_ad_normal,
                                R.drawable.shape_oval_radius_ad_selected
                        });
            } else {//只有1个就不轮播了
                banner.setCanLoop(false);
            }

            // setPages receives the URL list itself. Whenever the banner asks for a page holder,
            // the creator builds a new BannerPageItem.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public BannerPageItem createHolder() {
                    return createPageItem();
                }

                public BannerPageItem createPageItem() {
                    BannerPageItem pageItem = new BannerPageItem();
                    pageItem.setOnItemClickListener(new BannerPageItem.OnPageItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 点击暂不处理
                        }
                    });
                    return pageItem;
                }
            }, this.imageUrls);
        }
    }
}
