/*
 * Holds one note: a title, a description, and the sequence number that is passed to the database
 * delete and to NotesAddDialog.
 */
package hitech.circlelauncher.notes;

public class NotesInfo {
    private String descStr;
    private int seqNumber;
    private String titleStr;

    public String getDescStr() {
        return descStr;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public void setSeqNumber(int seqNumber) {
        this.seqNumber = seqNumber;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }
}
