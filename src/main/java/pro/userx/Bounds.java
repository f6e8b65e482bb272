/*
 * Carries a rectangle as two corner points, x1,y1 and x2,y2, which Gson serializes under those
 * same JSON keys. The no-argument constructor leaves all four at zero, and the setters let a
 * Bounds be filled field by field. No order between the corners is enforced.
 */
package pro.userx;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class Bounds {
    @SerializedName("x1")
    @Keep
    private int x1;

    @SerializedName("y1")
    @Keep
    private int y1;

    @SerializedName("x2")
    @Keep
    private int x2;

    @SerializedName("y2")
    @Keep
    private int y2;

    public Bounds(){
        super();
    }

    public Bounds( int x1, int y1, int x2, int y2){
        super();
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Keep
    public int getX1() {
        return x1;
    }

    @Keep
    public int getX2() {
        return x2;
    }

    @Keep
    public int getY1() {
        return y1;
    }

    @Keep
    public int getY2() {
        return y2;
    }

    @Keep
    public void setX1(int x1) {
        this.x1 = x1;
    }

    @Keep
    public void setX2(int x2) {
        this.x2 = x2;
    }

    @Keep
    public void setY1(int y1) {
        this.y1 = y1;
    }

    @Keep
    public void setY2(int y2) {
        this.y2 = y2;
    }
}
