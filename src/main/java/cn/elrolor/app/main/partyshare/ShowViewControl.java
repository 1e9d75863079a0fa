/*
 * Builds the preview views shown in the share dialog: one layout for a knowledge hierarchy, and
 * one for each of the knowledge entity types file, link, image, post and book. Each method
 * inflates its layout with the application context and no parent, fills it from the bean, and
 * starts any image load. It then returns the view for the caller to attach. Image loads finish
 * later, so a returned view can appear before its picture.
 */
package cn.elrolor.app.main.partyshare;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.SpUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetro.framework.util.BaseUtil;
import com.nordetro.framework.util.GlideUtil;

public class ShowViewControl {

    public View showHierarchy(BeHierarchyItem item) {
        View view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.share_hierarchy, null);
        ImageView imgHierarchy = view.findViewById(R.id.imgHierarchy);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvTitle.setText(item.getTitle());
        // Joins creator name and description with a dot: name "Team" and description "Basics" give
        // "Team.Basics".
        tvContent.setText(item.getCreator().getName()+"."+item.getDescription());
        // Loads the hierarchy image through GlideUtil, passing R.mipmap.ic_launcher as the
        // resource argument.
        GlideUtil.showNoneImage(imgHierarchy.getContext(),item.getImage(),imgHierarchy,R.mipmap.ic_launcher);
        return view;
    }

    public View showKnowledge(BeKnowledgeItem item) {
        View view = null;
        // Types other than file, link, image, post and book match no case, and the method returns
        // null. The file, post and book cases read only the first entry of getEntities.
        switch (item.getEntity_type()) {
            case "file":
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.share_knowledge_file, null);
                ImageView imgFile = view.findViewById(R.id.imgFile);
                TextView tvTitle4 = view.findViewById(R.id.tvTitle);
                TextView tvContent4 = view.findViewById(R.id.tvContent);
                tvTitle4.setText(item.getEntities().get(0).getTitle());
                // Shows a fixed label followed by the entity's file_size as formatted by
                // FileUtils.GetLength.
                tvContent4.setText("文件大小:  "+FileUtils.GetLength(item.getEntities().get(0).getFile_size()));
                SpUtils.getFileImage(imgFile.getContext(),item.getEntities().get(0).getUrl(),imgFile);
                break;
            case "link":
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.share_knowledge_link, null);
                TextView tvTitle3 = view.findViewById(R.id.tvTitle);
                // An empty title shows the placeholder "无标题" instead of a blank line.
                if (item.getTitle().equals("")) {
                   tvTitle3.setText("无标题");
                } else {
                    tvTitle3.setText(item.getTitle());
                }
                break;
            case "image":
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.share_knowledge_image, null);
                ImageView imgContent2 = view.findViewById(R.id.imgContent);
                // Load at original size, then size the view from the bitmap's dimensions
                Glide.with(imgContent2.getContext()).asBitmap().load(item.getUrl()).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = imgContent2.getLayoutParams();
                        // Landscape image no wider than the screen: height and width stay the
                        // bitmap's. At 3x density, 600x400 stays 600 wide, 400 high.
                        if (width > height) {
                            if (width <= ScreenUtils.getScreenWidth()) {
                                layoutParams.height = height;
                                layoutParams.width = width;

                            } else {
                                // Wider than the screen: the image is scaled to screen width with
                                // its aspect ratio kept, multiplying before dividing to limit
                                // integer rounding. With a 1080 px screen, 2160x1080 becomes 1080
                                // wide and 540 high.
                                layoutParams.height = height * ScreenUtils.getScreenWidth() / width;
                                layoutParams.width = ScreenUtils.getScreenWidth();
                            }
                        } else {
                            // Portrait or square images keep their width and have their height
                            // capped at 300 dp; at 3x density the cap is 900 px, so 600x1200
                            // becomes 600 wide and 900 high, while 600x800 is unchanged.
                            if (height >= BaseUtil.dpToPx(imgContent2.getContext(), 300)) {
                                layoutParams.height = BaseUtil.dpToPx(imgContent2.getContext(), 300);
                            } else {
                                layoutParams.height = height;
                            }
                            layoutParams.width = width;
                        }
                        // The bitmap is set only after the layout params have been adjusted above.
                        imgContent2.setImageBitmap(resource);
                    }
                });


                break;
            case "post":
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.share_knowledge_post, null);
                TextView tvTitle2 = view.findViewById(R.id.tvTitle);
                TextView tvContent2 = view.findViewById(R.id.tvContent);
                if(item.getEntities().get(0).getTitle().equals("")){
                    tvTitle2.setText("无标题");
                }else{
                    tvTitle2.setText(item.getEntities().get(0).getTitle());
                }
                // Post content is parsed as HTML, so its markup shows as styled text rather than
                // raw tags.
                tvContent2.setText(Html.fromHtml(item.getEntities().get(0).getContent()));
                break;
            case "book":
                view = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.share_knowledge_book, null);
                ImageView imgBook = view.findViewById(R.id.imgBook);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvContent = view.findViewById(R.id.tvContent);
                TextView tvAuthor = view.findViewById(R.id.tvAuthor);
                tvTitle.setText(item.getEntities().get(0).getTitle());
                String author = item.getEntities().get(0).getAuthor();
                // Author and description are set only when non-empty, so empty values keep
                // whatever text the layout defines.
                if(!author.equals("")){
                    tvAuthor.setText(author);
                }
                if (!item.getEntities().get(0).getDescription().equals("")) {
                    tvContent.setText(item.getEntities().get(0).getDescription());
                }
                // Book cover loads through GlideUtil with R.mipmap.book_place as the resource
                // argument.
                GlideUtil.showNoneImage(imgBook.getContext(),item.getEntities().get(0).getImage(),imgBook,R.mipmap.book_place);
                break;
        }
        return view;
    }
}
