/*
 * Shows one page of emoji in a grid. getInstance stores a page number in the arguments, onCreate
 * reads it back, and onCreateView binds the grid, attaches an ExpressionGridviewAdapter and fills
 * it from that page's pair of name and image arrays. The adapter holds this fragment as its
 * callback and reports a picked item through showEmjo. showEmjo passes the string on to the
 * OnShowEmjoListener the host set with setListener.
 */
package com.jalverio.patient.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.adapter.ExpressionGridviewAdapter;
import com.personal.baseutils.model.EmjoInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpressionListFragment extends Fragment implements ExpressionGridviewAdapter.OnShowEditTextListener {
    @BindView(R.id.image_grid)
    GridView imageGrid;
    ExpressionGridviewAdapter gridviewAdapter;
    /**
     * Assigned a new EmjoInfo on every loop pass, so each entry in infos is a separate object.
     */
    EmjoInfo emjoInfo;
    OnShowEmjoListener listener;

    /**
     * Items handed to the adapter, in display order.
     */
    List<EmjoInfo> infos = new ArrayList<EmjoInfo>();
    /**
     * Holds -1 until onCreate reads the argument. Any page other than 1, 2 or 3 matches no case in
     * initData, so the grid is left empty.
     */
    private int page = -1;
    /**
     * Each name array lines up index for index with its image array. Every page ends with the [删除]
     * name paired with icon_chat_delete, so the last cell of every page is the delete entry. Pages
     * 1 and 2 hold 32 entries each and page 3 holds 19.
     */
    private String[] namePage1 = {"[高兴]", "[闭眼笑]", "[酷]", "[坏笑]", "[滑稽]",
            "[可爱]", "[挤眉弄眼]", "[挤眼吐舌]", "[微笑]", "[笑岔气]", "[笑出冷汗]", "[笑哭]", "[笑迷迷]", "[笑逐颜开]",
            "[心情不错]", "[飞吻]", "[亲亲]", "[吻]", "[白眼]", "[抱抱]", "[悲伤]", "[笨死]", "[生气]",
            "[哭]", "[呆呆]", "[震惊]", "[闭嘴]", "[不满]", "[不是滋味]", "[不作评论]", "[馋]", "[删除]"};

    private String[] imgPage1 = {"emoji_001", "emoji_002", "emoji_003", "emoji_004",
            "emoji_005", "emoji_006", "emoji_007", "emoji_008", "emoji_009", "emoji_010",
            "emoji_011", "emoji_012", "emoji_013", "emoji_014", "emoji_015", "emoji_016",
            "emoji_017", "emoji_018", "emoji_019", "emoji_020", "emoji_021", "emoji_022",
            "emoji_023", "emoji_024", "emoji_025", "emoji_026", "emoji_027", "emoji_028",
            "emoji_029", "emoji_030", "emoji_031", "icon_chat_delete"};

    private String[] namePage2 = {"[沉思]", "[瞠目结舌]",
            "[愁眉苦脸]", "[打喷嚏]", "[大吃一惊]", "[大哭]", "[担心]", "[发怒]", "[见钱眼开]",
            "[惊怕]", "[惊讶]", "[精疲力尽]", "[恐惧]", "[口罩]", "[宽慰]", "[困惑]", "[困死了]",
            "[冷汗]", "[咧嘴笑]", "[流口水]", "[满眼星星]", "[面无表情]", "[目瞪口呆]", "[难堪的]",
            "[牛仔]", "[呕吐]", "[轻蔑]", "[色]", "[生病]", "[失望]", "[受伤]", "[删除]"};

    private String[] imgPage2 = {"emoji_032", "emoji_033", "emoji_034",
            "emoji_035", "emoji_036", "emoji_037", "emoji_038", "emoji_039", "emoji_040",
            "emoji_041", "emoji_042", "emoji_043", "emoji_044", "emoji_045", "emoji_046",
            "emoji_047", "emoji_048", "emoji_049", "emoji_050", "emoji_051", "emoji_052",
            "emoji_053", "emoji_054", "emoji_055", "emoji_056", "emoji_057", "emoji_058",
            "emoji_059", "emoji_060", "emoji_061", "emoji_062", "icon_chat_delete"};

    private String[] namePage3 = {"[睡着]", "[思考]", "[天使]", "[挑逗]", "[头脑风暴]", "[头晕]", "[吐舌头]",
            "[无语]", "[无助]", "[捂嘴]", "[吓出冷汗]", "[小丑]", "[心灰意冷]", "[嘘]", "[研究]", "[涨红脸]",
            "[皱眉]", "[诅咒]", "[删除]"};

    private String[] imgPage3 = {"emoji_063", "emoji_064", "emoji_065", "emoji_066",
            "emoji_067", "emoji_068", "emoji_069", "emoji_070", "emoji_071", "emoji_072",
            "emoji_073", "emoji_074", "emoji_075", "emoji_076", "emoji_077", "emoji_078",
            "emoji_079", "emoji_080", "icon_chat_delete"};

    public void setListener(OnShowEmjoListener listener) {
        this.listener = listener;
    }

    /**
     * Keeping page in the arguments Bundle, not a field, lets the page survive when the system
     * recreates the fragment from its arguments.
     */
    public static ExpressionListFragment getInstance(int page) {
        ExpressionListFragment fragment = new ExpressionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that getInstance supplies.
        page = getArguments().getInt("page");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_expression_gridview, container, false);
        ButterKnife.bind(this, view);

        // initView must come first, since initData calls setInfos on the adapter that initView
        // creates.
        initView();
        initData();
        return view;
    }

    private void initData() {
        infos.clear();
        // For page 2 the loop runs 32 times, adding [沉思] with emoji_032 through [受伤] with
        // emoji_062, then [删除] with icon_chat_delete.
        switch (page) {
            case 1:
                // The loop length comes from the image array, but the same i indexes the name
                // array, so the two arrays of a page must keep equal lengths.
                for (int i = 0; i < imgPage1.length; i++) {
                    emjoInfo = new EmjoInfo();
                    emjoInfo.name = namePage1[i];
                    emjoInfo.bitmap = imgPage1[i];
                    infos.add(emjoInfo);
                }
                break;
            case 2:
                for (int i = 0; i < imgPage2.length; i++) {
                    emjoInfo = new EmjoInfo();
                    emjoInfo.name = namePage2[i];
                    emjoInfo.bitmap = imgPage2[i];
                    infos.add(emjoInfo);
                }
                break;
            case 3:
                for (int i = 0; i < imgPage3.length; i++) {
                    emjoInfo = new EmjoInfo();
                    emjoInfo.name = namePage3[i];
                    emjoInfo.bitmap = imgPage3[i];
                    infos.add(emjoInfo);
                }
                break;
        }

        gridviewAdapter.setInfos(infos);
        gridviewAdapter.notifyDataSetChanged();
    }

    private void initView() {
        gridviewAdapter = new ExpressionGridviewAdapter(getActivity(), ExpressionListFragment.this);
        imageGrid.setAdapter(gridviewAdapter);
    }

    /**
     * Receives the picked item's string from the adapter; the string is dropped while no listener
     * is set.
     */
    @Override
    public void showEmjo(String s) {
        if (listener != null) {
            listener.onShowEmjo(s);
        }
    }

    /**
     * Implemented by the host to receive the string of the chosen emoji.
     */
    public interface OnShowEmjoListener {
        void onShowEmjo(String s);
    }
}
