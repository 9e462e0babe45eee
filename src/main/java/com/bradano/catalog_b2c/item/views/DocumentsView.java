/*
 * Shows an item's documents in an expandable section, split into videos and other files.
 * applyDocuments resets both containers and sorts each document by its doctype. It then adds a
 * VideoView per video and a DocumentButton per other document, and shows only the groups that have
 * entries. Tapping the title toggles the content with AnimationHelper. expand opens the content
 * only if it is closed and otherwise reports the end to the listener straight away.
 */
package com.bradano.catalog_b2c.item.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Document;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.AnimationHelper;
import com.bradano.catalog_b2c.utils.DocumentsHelper;

import java.util.ArrayList;
import java.util.List;

public class DocumentsView extends LinearLayout {

    ExpandableTitleView title;
    LinearLayout content;

    TextView videosTitle;
    LinearLayout videosContainer;

    View separator;

    LinearLayout docsContainer;

    public DocumentsView(Context context) {
        this(context, null);
    }

    public DocumentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_documents, this);
        ButterKnife.bind(this, this);

        int separatorHeight = getResources().getDimensionPixelSize(R.dimen.item_separator_width);
        setBackgroundResource(R.drawable.bottom_border_white_back);
        setPadding(0, 0, 0, separatorHeight);
        setOrientation(VERTICAL);
    }

    public void applyDocuments(final String title, List<Document> documents) {
        // The title is set and both containers are cleared before the empty check, so a null or
        // empty list hides the section without leaving old rows behind.
        this.title.bind(title);
        videosContainer.removeAllViews();
        docsContainer.removeAllViews();

        if(documents!=null && !documents.isEmpty()) {
            setVisibility(VISIBLE);

            List<Document> videos = new ArrayList<>();
            List<Document> docs = new ArrayList<>();
            // Each document goes to exactly one group, and order inside a group follows the input
            // list.
            for (Document document : documents) {
                if (DocumentsHelper.getDoctype(document).isVideo()){
                    videos.add(document);
                }else {
                    docs.add(document);
                }
            }

            if (videos.isEmpty()){
                videosTitle.setVisibility(GONE);
                videosContainer.setVisibility(GONE);
            }else {
                videosTitle.setVisibility(VISIBLE);
                videosContainer.setVisibility(VISIBLE);
                for (Document document : videos) {
                    VideoView videoView = new VideoView(getContext());
                    videoView.bind(document);
                    videosContainer.addView(videoView);
                }
            }

            if (docs.isEmpty()){
                docsContainer.setVisibility(GONE);
            }else {
                docsContainer.setVisibility(VISIBLE);
                for (Document document : docs) {
                    DocumentButton documentButton = new DocumentButton(getContext());
                    documentButton.bind(document);
                    docsContainer.addView(documentButton);
                }
            }

            // The separator is shown only when both groups have entries; for example, two videos
            // and no files hide it.
            if (!videos.isEmpty() && !docs.isEmpty()){
                separator.setVisibility(VISIBLE);
            }else {
                separator.setVisibility(GONE);
            }
        }else {
            setVisibility(GONE);
        }
    }

    void onTitleClick() {
        // A title tap needs no completion callback, so no listener is passed.
        expandView(null);
    }

    public void expand(Animator.AnimatorListener animatorListener) {
        if(content.getVisibility()==GONE){
            expandView(animatorListener);
        }else {
            // When the content is already open, no animation runs, but onAnimationEnd is called
            // with null so a waiting caller still proceeds.
            animatorListener.onAnimationEnd(null);
        }
    }

    private void expandView(Animator.AnimatorListener animatorListener) {
        // expandOrCollapse returns whether the content ends up expanded, and the title's state is
        // updated to match.
        boolean expanded = new AnimationHelper(animatorListener).expandOrCollapse(content, this);
        title.updateState(expanded);
    }

    private class LabelValue {
        public String label;
        public String value;
    }
}
