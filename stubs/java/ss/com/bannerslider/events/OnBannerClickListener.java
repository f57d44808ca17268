// Stand-in for bannerslider's OnBannerClickListener.
package ss.com.bannerslider.events;

public interface OnBannerClickListener {
    void onClick(int position);
}
