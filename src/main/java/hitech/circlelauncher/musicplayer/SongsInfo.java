/*
 * Serializable holder for one song's metadata as filled in by callers through its setters, read by
 * SongListAdapter to draw rows. It holds identity (song id, audio id, path), display text (title,
 * artist, album), playlist placement (list name, sequence, item index), a duration kept as text, a
 * sort key and an optional bitmap. No field is checked or derived: each getter returns exactly
 * what its setter last stored, or the field default.
 */
package hitech.circlelauncher.musicplayer;

import android.graphics.Bitmap;

import java.io.Serializable;

public class SongsInfo implements Serializable {

    String songName;
    long songId;
    int songIndex;
    String songPath;
    String audioId;
    String artistName;
    String listName;
    /**
     * Kept as text, and SongListAdapter parses it with Integer.parseInt, falling back to 3 when it
     * is not a valid int.
     */
    String songDuration;
    String listSeq;
    int listItemIndex;
    String albumName;
    /**
     * Exposed as getAlbumID and setAlbumID, and stored by SongListAdapter under the TILE_NUM tag
     * of the album image.
     */
    long albumId;
    /**
     * Only the first character is used, for section lookup, so it must be non-empty for those
     * calls.
     */
    private String sortLetters;
    Bitmap bitmap;

    public long getAlbumID() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAudioId() {
        return audioId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }


    public int getListItemIndex() {
        return listItemIndex;
    }

    public String getListName() {
        return listName;
    }

    public String getListSeq() {
        return listSeq;
    }

    public String getSongPath() {
        return songPath;
    }

    public String getSongDur() {
        return songDuration;
    }

    public long getSongId() {
        return songId;
    }

    public int getSongIndex() {
        return songIndex;
    }

    public String getSongName() {
        return songName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setAlbumID(long albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }


    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    public void setListItemIndex(int listItemIndex) {
        this.listItemIndex = listItemIndex;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListSeq(String listSeq) {
        this.listSeq = listSeq;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public void setSongDur(String songDuration) {
        this.songDuration = songDuration;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public void setSongIndex(int songIndex) {
        this.songIndex = songIndex;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
