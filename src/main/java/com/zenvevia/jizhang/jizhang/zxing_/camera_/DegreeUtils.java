/*
 * Judges whether four corner points, taken in order around a quadrilateral, form a stable and
 * roughly rectangular shape of enough size. It checks angles, side lengths, area against the
 * screen and movement between two readings. Corner arrays run 0 to 3 with edges 0-1, 1-2, 2-3 and
 * 3-0. Angles come from getDegreeByPoints, distances come from getSide, and the judge methods turn
 * them into yes-or-no answers.
 */
package com.zenvevia.jizhang.jizhang.zxing_.camera_;

import android.graphics.Point;
import android.util.Log;

public class DegreeUtils {

    private static String TAG = "jyl_DegreeUtils";
    /**
     * Used as an angle limit in degrees in isAcuteAngle and as a pixel distance limit in
     * judgePointsSimilarity.
     */
    private static int Similarity_degree  = 30;
    private static final int maxDegree = 70;
    //由坐标点计算出夹角角度
    public static int getDegree(int px, int py, int x1, int y1, int x2, int y2) {
        // The vertex is (px, py). For example, vertex (0,0) with (5,0) and (0,5) gives a dot
        // product of 0, acos 0 and 90 degrees, and the result is truncated into 0 to 180.
        int dx1 = x1 - px;
        int dy1 = y1 - py;
        int dx2 = x2 - px;
        int dy2 = y2 - py;
        //向量点积除以两向量模长之积，得到夹角余弦
        int ddd = dx1 * dx2 + dy1 * dy2;
        double sss = Math.sqrt((double) (Math.abs(dx1 * dx1) + Math.abs(dy1 * dy1)) * (Math.abs(dx2 * dx2) + Math.abs(dy2 * dy2)));
        double value = ddd/sss;
        double angle = Math.acos(value);
        //弧度换算成度
        return (int) (180 * angle / Math.PI);
    }
    //由坐标点计算出夹角角度
    public static long getDegreeByPoints(Point pointOriginal, Point point_0, Point point_1) {
        //余弦定理
        double side_ab = Math.sqrt(Math.pow(point_0.x - point_1.x, 2) + Math.pow(point_0.y - point_1.y, 2));
        // The angle returned is at point_0, the middle argument, where side_ab and side_ac meet
        // and opposite side_bc. If point_0 coincides with either other point, cosA is NaN and
        // Math.round turns it into 0.
        double side_ac = Math.sqrt(Math.pow(pointOriginal.x - point_0.x, 2) + Math.pow(pointOriginal.y - point_0.y, 2));
        double side_bc = Math.sqrt(Math.pow(pointOriginal.x - point_1.x, 2) + Math.pow(pointOriginal.y - point_1.y, 2));

        double cosA = (Math.pow(side_ab, 2) + Math.pow(side_ac, 2) - Math.pow(side_bc, 2)) / (2 * side_ab * side_ac);
        long angleA = (Math.round(Math.acos(cosA) * 180 / Math.PI));
        return angleA;
    }
    //返回角度中的最大值
    public static int getMaxDegree(int[] degree){
        // An empty array throws ArrayIndexOutOfBoundsException, because the first element is read
        // before the loop.
        int max = degree[0];
        for (int i=1; i<degree.length; i++){
            if (max < degree[i]){
                max=degree[i];
            }
        }
        return max;
    }
    //返回角度中的最小值
    public static int getMinDegree(int[] degree){
        int min = degree[0];
        for (int i=1; i<degree.length; i++){
            if (min > degree[i]){
                min=degree[i];
            }
        }
        return min;
    }

    //判断是否有锐角，true：是；false：无
    public static boolean isAcuteAngle(Point[] points){
        for (int i=0; i<points.length; i++){

            // The vertex is points[b], and the indices wrap for four corners: i = 2 checks 2,3,0
            // and i = 3 checks 3,0,1. The first corner under 30 degrees returns true.
            int a=i,b=a+1,c=b+1;//取角点和左右角点
            if (b==4){
                b=0;
            }
            if (c==4){
                c=0;
            }
            if (c==5){
                c=1;
            }
            if (getDegreeByPoints(points[a], points[b], points[c]) < Similarity_degree){
                return true;
            }
        }
        return false;
    }

    //最长边与最短边的对边--长边
    public static float getMax_X(Point[] points){
        // Compares the horizontal extent of edge 0-1 with that of edge 2-3, for example |100-500|
        // = 400 against |120-460| = 340.
        float x1 = Math.abs((points[0].x - points[1].x));
        float x2 = Math.abs((points[2].x - points[3].x));
        return (x1 > x2 ? x1 : x2);
    }
    //最长边与最短边的对边--短边
    public static float getMin_X(Point[] points){
        float x1 = Math.abs((points[0].x - points[1].x));
        float x2 = Math.abs((points[2].x - points[3].x));
        return (x1 < x2 ? x1 : x2);
    }
    //与最长边与最短边相邻，长边
    public static float getMax_Y(Point[] points){
        // Same comparison on the vertical extents of edges 0-1 and 2-3.
        float y1 = Math.abs((points[0].y - points[1].y));
        float y2 = Math.abs((points[2].y - points[3].y));
        return (y1 > y2 ? y1 : y2);
    }
    //与最长边与最短边相邻，短边
    public static float getMin_Y(Point[] points){
        float y1 = Math.abs((points[0].y - points[1].y));
        float y2 = Math.abs((points[2].y - points[3].y));
        return (y1 < y2 ? y1 : y2);
    }
    //两点间距离
    public static int getSide(Point point_0, Point point_1){
        // Truncated Euclidean distance: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.41,
        // returned as 1.
        double side_1 = Math.sqrt(Math.pow(point_0.x - point_1.x, 2) + Math.pow(point_0.y - point_1.y, 2));
        return (int) side_1;
    }
    /**
    *   判断 1边长构成的矩形 与屏幕面积比例
     *  return true 面积大于占比
    */
    public static boolean judgeArea(Point[] points, int screen_area){
        //判断面积 points:0---1---2---3--0
        int side_1 = getSide(points[0], points[1]);
        int side_2 = getSide(points[1], points[2]);
        int side_3 = getSide(points[2], points[3]);
        int side_4 = getSide(points[3], points[0]);
        // Uses the two adjacent sides 0-1 and 1-2 as the estimate. For example, 300*250=75000 on a
        // screen area of 200000 gives 0.375.
        int area_rect = side_1*side_2;//4边形面积

        // When edge 0-1 is at least as long as the opposite edge 2-3, the estimate must exceed a
        // third of the screen; otherwise it must exceed half.
        if (side_1>=side_3){
            if (((float)area_rect/(float)screen_area)>0.333){
                Log.d(TAG, "judgeArea: 0.333"+((float)area_rect/(float)screen_area));
                return true;
            }
        }else {
            if (((float)area_rect/(float)screen_area)>0.5){
                Log.d(TAG, "judgeArea: 0.5"+((float)area_rect/(float)screen_area));
                return true;
            }
        }
        return false;
    }
    /**
     * 判断两次获取的点位置是否相似（误差）
     */
    public static boolean judgePointsSimilarity(Point[] lastPoints, Point[] points){
        // Each corner is compared only with the corner at the same index. For example, moves of
        // 10, 20, 25 and 40 pixels count three within 30, which is enough.
        int similar_times = 0;
        int side_0 = getSide(lastPoints[0], points[0]);
        int side_1 = getSide(lastPoints[1], points[1]);
        int side_2 = getSide(lastPoints[2], points[2]);
        int side_3 = getSide(lastPoints[3], points[3]);
        if (side_0<=Similarity_degree){
            similar_times+=1;
        }
        if (side_1<=Similarity_degree){
            similar_times+=1;
        }
        if (side_2<=Similarity_degree){
            similar_times+=1;
        }
        if (side_3<=Similarity_degree){
            similar_times+=1;
        }
        return (similar_times>=3);
    }
    /**
    *   判断角度是否满足
    *   Point[]的点满足角度大于70度，则retur true
    */
    public static boolean judgeDegreeRect(Point[] points){
        // Each angle is taken at the middle argument, so these are the corners at indices 1, 2, 3
        // and 0, and all four must be strictly above 70 degrees.
        float degree0 = getDegreeByPoints(points[0], points[1], points[2]);
        float degree1 = getDegreeByPoints(points[1], points[2], points[3]);
        float degree2 = getDegreeByPoints(points[2], points[3], points[0]);
        float degree3 = getDegreeByPoints(points[3], points[0], points[1]);
        return (degree0>maxDegree) && (degree1>maxDegree) && (degree2>maxDegree) && (degree3>maxDegree);
    }

    /**
    *  判断对称矩形的边长比例
    *  false : 不满足； true : 满足条件
    */
    public static boolean judgeSideRect(Point[] points){
        float side_x1 = getMax_X(points);
        float side_x2 = getMin_X(points);
        float side_y1 = getMax_Y(points);
        float side_y2 = getMin_Y(points);

        Log.d(TAG, "side_x1: "+side_x1 + "side_x2: "+side_x2 + "side_y1: "+side_y1 + "side_y2: "+side_y2);
        Log.d(TAG, "side_x1-side_x2: "+(side_x1-side_x2));
        Log.d(TAG, "side_x2 / side_x1:"+side_x2 / side_x1);
        Log.d(TAG, "side_y1 / side_y2:"+side_y2 / side_y2);
        Log.d(TAG, "15f / 16f: 0.9375");

        // Rejects the shape when the two horizontal extents differ by more than an eighth of the
        // wider one: 400 and 340 differ by 60, which is above 50, so the result is false.
        if ((side_x1-side_x2)>(side_x1/8)){
            return false;
        }
        // side_x1 and side_y1 come from getMax and the others from getMin, so this first branch is
        // the one reached, and the result is true when the narrower width is above zero; 400 and
        // 360 pass.
        if (side_x1>=side_x2 && side_y1>=side_y2) {
            if (side_x2 / side_x1 > 0f) {
                return true;
            }
        } else if (side_x2 > side_x1 && side_y2 > side_y1){
            if (side_x1 / side_x2 > 9f / 8f) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取点X,Y坐标的长度
     */
    public static int getSide_X(Point point_0, Point point_1){
        // Measures only the offset along one axis and ignores the other.
        int side_1 = Math.abs(point_0.x - point_1.x);
        return side_1;
    }
    public static int getSide_Y(Point point_0, Point point_1){
        int side_1 = Math.abs(point_0.y - point_1.y);
        return side_1;
    }

}
