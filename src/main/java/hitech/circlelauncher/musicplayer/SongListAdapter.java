/*
 * Binds a list of SongsInfo rows into inflated song_list_item views for an AdapterView, and maps
 * character codes to rows for section lookup. getView reuses recycled rows through a ViewHolder
 * kept as each row's tag. It then restyles every row from the static theme colour, border, screen
 * width and typeface held in Launcher. Each album image carries the song path, row position and
 * album id as keyed tags, and the text block carries the path, so click handlers can read them
 * back.
 */
package hitech.circlelauncher.musicplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import hitech.circlelauncher.Launcher;
import hitech.circlelauncher.R;
import hitech.circlelauncher.Util;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter implements SectionIndexer {
    Context context;
    /**
     * Held by reference, not copied, and every song's sort letters must be non-null and non-empty
     * for the section methods.
     */
    ArrayList<SongsInfo> songs;
    /**
     * Shared field, reassigned on every getView call to the holder of the row being bound.
     */
    ViewHolder viewHolder;

    public SongListAdapter(ArrayList<SongsInfo> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        for (int i = 0; i < getCount(); i++) {
            SongsInfo song = songs.get(i);
            String sortLetters = song.getSortLetters().toUpperCase();
            char firstChar = sortLetters.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return songs.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate and look up the child views only for a new row. The colour filter is applied
        // only here, so a later theme change does not reach recycled rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.song_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.songLayout = (LinearLayout) convertView.findViewById(R.id.songLL);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.songTitleTV);
            viewHolder.artistView = (TextView) convertView.findViewById(R.id.songDescTV);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.songTimeTV);
            viewHolder.textBaseLayout = (LinearLayout) convertView.findViewById(R.id.songTextBaseLay);
            viewHolder.albumImage = (ImageView) convertView.findViewById(R.id.imageAlbum);
            viewHolder.albumImage.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SongsInfo songInfo = songs.get(position);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        // If themeColor is six hex digits, the 00 prefix makes an alpha of zero, so only the
        // stroke shows.
        bgShape.setColor(Color.parseColor("#00" + Launcher.themeColor));
        // Integer division: a border of 30 gives a 6 px stroke and a 5 px corner radius.
        bgShape.setStroke(Launcher.border / 5, Color.parseColor("#" + Launcher.themeColor));
        bgShape.setCornerRadius(Launcher.border / 6);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            viewHolder.albumImage.setBackground(bgShape);
        else
            viewHolder.albumImage.setBackgroundDrawable(bgShape);

        viewHolder.titleView.setText(songInfo.getSongName());
        viewHolder.titleView.setTextColor(Color.parseColor("#000000"));
        // Text size scales with screen width, e.g. 720 / 23 = 31 for titles.
        Util.setFontSize(viewHolder.titleView, (Launcher.screenWidth / 23), Launcher.typeface, Typeface.NORMAL);

        viewHolder.artistView.setText(songInfo.getArtistName());
        viewHolder.artistView.setTextColor(Color.parseColor("#99000000"));
        Util.setFontSize(viewHolder.artistView, (Launcher.screenWidth / 26), Launcher.typeface, Typeface.NORMAL);

        // Falls back to 3 when the duration string is null ("null"), not numeric, or outside int
        // range, because each of these throws NumberFormatException.
        int duration = 3;
        try {
            duration = Integer.parseInt(String.valueOf(songInfo.getSongDur()));
        } catch (NumberFormatException e) {
        }

        viewHolder.timeView.setText(Util.milliSecondsToTimer(duration));
        viewHolder.timeView.setTextColor(Color.parseColor("#99000000"));
        Util.setFontSize(viewHolder.timeView, (Launcher.screenWidth / 30), Launcher.typeface, Typeface.NORMAL);

        // Click handlers read the song path, the row position and the album id back from these
        // keyed tags.
        viewHolder.albumImage.setTag(R.string.TAG_SONG_PATH, songInfo.getSongPath());
        viewHolder.albumImage.setTag(R.string.TAG_SONG_POS, position);
        // The TILE_NUM key holds the album id, not a tile number.
        viewHolder.albumImage.setTag(R.string.TILE_NUM, songInfo.getAlbumID());
        viewHolder.textBaseLayout.setTag(R.string.TAG_SONG_PATH, songInfo.getSongPath());

        return convertView;
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView albumImage;
        TextView titleView;
        TextView artistView;
        TextView timeView;
        LinearLayout songLayout, textBaseLayout;
    }
}
