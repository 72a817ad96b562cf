/*
 * Orders survey point names so that the numbers inside them compare by value, then uses that order
 * to join points on the drawing with 3D lines. Each join method wraps the point name of every
 * Pointdate in an OrderWrapper, sorts the wrappers and groups names by their first four
 * characters. For each pair of names it wants to join, it finds the Pointdate with that exact name
 * and parses its id as an int. It fetches that object's point from MdrawLib, creates a line
 * between the two points inside an mdrawModifyBegin/mdrawModifyEnd pair, and asks
 * Activity_main.myview to redraw. The two run-grouping methods read the first sorted name, so they
 * need a non-empty list, and every name they touch must have at least four characters.
 */
package com.selmeria.surveygeneralists;

import android.util.Log;

import com.TalleRio.Lib.MdrawLib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps one point name. Its natural order is the segment-wise numeric order of compareTo, and two
 * wrappers are equal when their names are equal.
 */
public class OrderWrapper implements Comparable<OrderWrapper> {
    /**
     * May be null; compareTo sorts a null name before any non-null name.
     */
    String name = null;

    public OrderWrapper(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        return String.valueOf(name);
    }
    @Override
    public boolean equals(Object obj){
        boolean isEqual = false;
        if (obj == this){
            isEqual = true;
        } else if(obj instanceof OrderWrapper){
            OrderWrapper target = (OrderWrapper)obj;
            // A null name leaves isEqual false, so two wrappers with null names are equal only
            // when they are the same object.
            if (name != null) isEqual = name.equals(target.name);
        }
        return isEqual;
    }

    @Override
    public int compareTo(OrderWrapper o) {
        // A null argument sorts before this object.
        if(o==null)
            return 1;
        // Equal names return 0 before any regex work is done.
        if(this==o || equals(o))
            return 0;
        String value1 = this.name;
        String value2 = o.name;
        // Null names sort first: two nulls compare as 0, and a null against a non-null gives -1
        // here and 1 in the else branch below.
        if(value1==null) {
            return (value2==null)?0:-1;
        }
        if(value2!=null) {
            //正则提取数字片段
            Pattern pattern = Pattern.compile("\\D*(\\d+)\\D*");
            Matcher matcher1 = pattern.matcher(value1);
            Matcher matcher2 = pattern.matcher(value2);
            // Start index of the current digit run in each name; each indexOf search begins at the
            // previous run's index.
            int startIndex1 = 0;
            int startIndex2 = 0;
            // Pairs digit runs in order and returns at the first pair whose values differ, if both
            // runs start at the same index with identical text before them. Example: "P12" against
            // "P3" pairs 12 with 3, both at index 1 after "P", and returns 9. So "P3" sorts first,
            // where plain String order would put "P12" first.
            while (matcher1.find()) {
                // 取出第1个数字字符串
                String subString1 = matcher1.group(1);

                // 取出第2个数字字符串
                String subString2 = null;
                if (matcher2.find()) {
                    subString2 = matcher2.group(1);
                } else {
                    // If the second name has no more digit runs, whole-string order decides.
                    break;
                }

                // 获取第1个数字截取位置
                startIndex1 = value1.indexOf(subString1, startIndex1);
                // 获取第2个数字截取位置
                startIndex2 = value2.indexOf(subString2, startIndex2);
                // 比较两位置之前的字段是否一致
                if (startIndex1 != startIndex2) break;
                String prefix1 = value1.substring(0, startIndex1);
                String prefix2 = value2.substring(0, startIndex2);
                // A different position or different text before the runs ends the numeric pass and
                // leaves the result to whole-string order.
                if (!prefix1.equals(prefix2)) break;
                // 将字符串转换为数字进行比较
                long itemValue1 = Long.parseLong(subString1);
                long itemValue2 = Long.parseLong(subString2);
                if (itemValue1 != itemValue2)
                    return (int) (itemValue1 - itemValue2);
            }
            // Reached when all paired runs are equal or pairing stopped early. Example: "A1" and
            // "A01" hold equal numbers, and String order puts "A01" first.
            return value1.compareTo(o.name);
        } else {
            return 1;
        }
    }

    /**
     * With b_radio_yes, draws one line between the two highest-sorted names that share the first
     * four characters of the last Pointdate's name. Any exception, such as a name shorter than
     * four characters or an id that does not parse, is printed and swallowed by the catch below.
     */
    public static void joinLastTwoOfPrefix(List<Pointdate> list_pointdate,boolean b_radio_yes,boolean b_radio_no){
        try {
            if (b_radio_yes) {
                new Activity_main();
                List<OrderWrapper> orderList = new ArrayList<OrderWrapper>();
                List<String> newlist = new ArrayList<String>();
                double[] coordinate_one;
                double[] coordinate_two;
                String point_id_begin = "", point_id_end  = "";

                for (int i = 0; i < list_pointdate.size(); i++) {
                    orderList.add(new OrderWrapper(list_pointdate.get(i).getPointNumber()));
                }
                Collections.sort(orderList);
                for (int i = 0; i < orderList.size(); i++) {
                    // The reference prefix comes from the last element in input order, not in sort
                    // order. Example: ST01-2, ST02-1 and ST01-10 (last) sort as ST01-2, ST01-10,
                    // ST02-1, and newlist keeps ST01-2 and ST01-10.
                    if (list_pointdate.get(list_pointdate.size() - 1).getPointNumber().substring(0, 4).equals(orderList.get(i).getName().substring(0, 4))) {
                        newlist.add(orderList.get(i).getName());
                    }
                    Log.e("getName:", orderList.get(i).getName()+"");
                }

                for (int i1 = 0; i1 < newlist.size(); i1++) {
                    Log.e("newlist.get(i):", newlist.get(i1) + "");
                }
                // Fewer than two matching names draw nothing. Otherwise the last two entries,
                // which are the highest in sort order, are resolved to ids, and when several
                // Pointdates carry the same name the last one in the list wins.
                if(newlist.size()>=2){
                    for (int i2 = 0; i2 < list_pointdate.size(); i2++) {
                        if (newlist.get(newlist.size() - 2).equals(list_pointdate.get(i2).getPointNumber())) {
                            point_id_begin = list_pointdate.get(i2).getPointId();
                        }
                        if (newlist.get(newlist.size() - 1).equals(list_pointdate.get(i2).getPointNumber())) {
                            point_id_end = list_pointdate.get(i2).getPointId();
                        }
                    }
                    // The first three entries of each returned array are used as the x, y and z of
                    // the line's two ends.
                    coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_begin), 0, 0, 0);
                    coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_end), 0, 0, 0);
                    // Each line is created between mdrawModifyBegin and mdrawModifyEnd, and then
                    // myview is asked to redraw.
                    MdrawLib.mdrawModifyBegin("");
                    MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                    MdrawLib.mdrawModifyEnd();
                    Activity_main.myview.postInvalidate();
                    newlist.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the sorted names into runs of consecutive names with equal first four characters.
     * With b_radio_yes it draws a polyline through each run in sort order, one segment for each
     * adjacent pair. Nothing here catches exceptions, so a short name or an id that does not parse
     * propagates to the caller.
     */
    public static void joinPrefixRuns(List<Pointdate> list_pointdate,boolean b_radio_yes,boolean b_radio_no){
        Activity_main m_main = new Activity_main();
        List<String> newlist = new ArrayList<String>();
        double[] coordinate_one;
        double[] coordinate_two;

        List<OrderWrapper> orderList = new ArrayList<OrderWrapper>();
        for (int i = 0; i < list_pointdate.size(); i++) {
            orderList.add(new OrderWrapper(list_pointdate.get(i).getPointNumber()));
        }
        Collections.sort(orderList);
        // The first sorted name opens the first run; each later name either extends the current
        // run or, on a prefix change, closes it and opens the next one.
        newlist.add(orderList.get(0).getName());
        for (int i = 1; i < orderList.size(); i++) {
                OrderWrapper order_begin= orderList.get(i-1);
                OrderWrapper order_end = orderList.get(i);

            if (order_begin.getName().substring(0, 4).equals(order_end.getName().substring(0, 4))) {
                newlist.add(orderList.get(i).getName());
                // The last run has no following prefix change, so it is drawn here once its final
                // name has been added.
                if (i == (orderList.size() - 1)) {
                    if (b_radio_yes) {
                        m_main.getMaxNum(newlist);
                        m_main.getMinNumString(newlist);
                        String point_id_begin = "", point_id_end  = "";
                        // Segment s joins names s-1 and s. Each id lookup scans the whole
                        // Pointdate list, and the last match wins.
                        for(int s=1;s<newlist.size();s++){
                            for (int a = 0; a < list_pointdate.size(); a++) {
                                if (newlist.get(s-1).equals(list_pointdate.get(a).getPointNumber())) {
                                    point_id_begin = list_pointdate.get(a).getPointId();
                                }
                                if (newlist.get(s).equals(list_pointdate.get(a).getPointNumber())) {
                                    point_id_end = list_pointdate.get(a).getPointId();
                                }
                            }
                            Log.e("point_id_begin:",point_id_begin);
                            Log.e("point_id_begin:",point_id_end);
                            coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_begin), 0, 0, 0);
                            coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_end), 0, 0, 0);
                            MdrawLib.mdrawModifyBegin("");
                            MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                            MdrawLib.mdrawModifyEnd();
                            Activity_main.myview.postInvalidate();
                        }
                    }
                }
            }else {
                // A prefix change closes the current run, which is drawn and then replaced by a
                // run holding only the current name. A run of one name draws no segment.
                if (b_radio_yes) {
                    String point_id_begin = "", point_id_end  = "";
                    for(int s=1;s<newlist.size();s++){
                        for (int a = 0; a < list_pointdate.size(); a++) {
                            if (newlist.get(s-1).equals(list_pointdate.get(a).getPointNumber())) {
                                point_id_begin = list_pointdate.get(a).getPointId();
                            }
                            if (newlist.get(s).equals(list_pointdate.get(a).getPointNumber())) {
                                point_id_end = list_pointdate.get(a).getPointId();
                            }
                        }
                        coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_begin), 0, 0, 0);
                        coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_end), 0, 0, 0);
                        MdrawLib.mdrawModifyBegin("");
                        MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                        MdrawLib.mdrawModifyEnd();
                        Activity_main.myview.postInvalidate();
                    }
                    MdrawLib.mdrawModifyEnd();
                }
                newlist.clear();
                newlist.add(orderList.get(i).getName());
            }
        }
    }

    /**
     * Splits points into runs the same way as joinPrefixRuns. With b_radio_yes, each run gets one line
     * between the names returned by getMaxNum and getMinNumString. With b_radio_no, it gets a polyline
     * through the run in sort order plus that same line.
     */
    public static void joinPrefixRunsAndEnds(List<Pointdate> list_pointdate,boolean b_radio_yes,boolean b_radio_no){
        // Each run's two ends are the names returned by getMaxNum and getMinNumString on this
        // Activity_main instance.
        Activity_main m_main = new Activity_main();
        List<String> newlist = new ArrayList<String>();
        double[] coordinate_one;
        double[] coordinate_two;
        // Names and ids of the current run's ends, reset before each lookup so that ids from an
        // earlier run are not reused.
        String index_value_Max, index_value_Min, point_id_max = "", point_id_min = "";

        List<OrderWrapper> orderList = new ArrayList<OrderWrapper>();
        for (int i = 0; i < list_pointdate.size(); i++) {
            orderList.add(new OrderWrapper(list_pointdate.get(i).getPointNumber()));
        }
        Collections.sort(orderList);
        // Runs that end before the last name are drawn in the else branch. The run holding the
        // last name is drawn only when it has at least two names, because only then is the i ==
        // size - 1 check reached inside the match branch.
        newlist.add(orderList.get(0).getName());
        for (int i = 1; i < orderList.size(); i++) {
            OrderWrapper order_begin= orderList.get(i-1);
            OrderWrapper order_end = orderList.get(i);
            if (order_begin.getName().substring(0, 4).equals(order_end.getName().substring(0, 4))) {
                newlist.add(orderList.get(i).getName());
                if (i == orderList.size() - 1) {
                    if (b_radio_yes) {
                        index_value_Max = m_main.getMaxNum(newlist);
                        index_value_Min = m_main.getMinNumString(newlist);
                        point_id_max = "";
                        point_id_min = "";
                        // Resolves both end names to ids; when names repeat, the last Pointdate
                        // with a matching name wins.
                        for (int j = 0; j < list_pointdate.size(); j++) {
                            if (index_value_Max.equals(list_pointdate.get(j).getPointNumber())) {
                                point_id_max = list_pointdate.get(j).getPointId();
                            }
                            if (index_value_Min.equals(list_pointdate.get(j).getPointNumber())) {
                                point_id_min = list_pointdate.get(j).getPointId();
                            }
                        }
                        coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_max), 0, 0, 0);
                        coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_min), 0, 0, 0);
                        MdrawLib.mdrawModifyBegin("");
                        MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                        MdrawLib.mdrawModifyEnd();
                        Activity_main.myview.postInvalidate();
                        // Clearing here means that, when both flags are set, the b_radio_no block
                        // below gets an empty list for this final run.
                        newlist.clear();
                    }

                    String point_id_begin = "", point_id_end  = "";
                    if (b_radio_no) {
                        index_value_Max = m_main.getMaxNum(newlist);
                        index_value_Min = m_main.getMinNumString(newlist);
                        point_id_max = "";
                        point_id_min = "";
                        for (int j = 0; j < list_pointdate.size(); j++) {
                            if (index_value_Max.equals(list_pointdate.get(j).getPointNumber())) {
                                point_id_max = list_pointdate.get(j).getPointId();
                            }
                            if (index_value_Min.equals(list_pointdate.get(j).getPointNumber())) {
                                point_id_min = list_pointdate.get(j).getPointId();
                            }
                        }
                        // n names give n - 1 segments, drawn before the line between the getMaxNum
                        // and getMinNumString names.
                        for(int j=1;j<newlist.size();j++) {
                            for (int a = 0; a < list_pointdate.size(); a++) {
                                if (newlist.get(j-1).equals(list_pointdate.get(a).getPointNumber())) {
                                    point_id_begin = list_pointdate.get(a).getPointId();
                                }
                                if (newlist.get(j).equals(list_pointdate.get(a).getPointNumber())) {
                                    point_id_end = list_pointdate.get(a).getPointId();
                                }
                            }
                            coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_begin), 0, 0, 0);
                            coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_end), 0, 0, 0);
                            MdrawLib.mdrawModifyBegin("");
                            MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                            MdrawLib.mdrawModifyEnd();
                            Activity_main.myview.postInvalidate();
                        }
                        // The closing line between the two end names is drawn after the polyline,
                        // using the ids found before it.
                        coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_max), 0, 0, 0);
                        coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_min), 0, 0, 0);
                        MdrawLib.mdrawModifyBegin("");
                        MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                        MdrawLib.mdrawModifyEnd();
                        newlist.clear();
                        Activity_main.myview.postInvalidate();
                    }
                }

            }else {
                    Log.e("newlist:",newlist.size()+"");
                    Log.e("b_radio_yes:",m_main.b_radio_yes+"");
                    Log.e("b_radio_no:",m_main.b_radio_no+"");
                // Here newlist is not cleared between the two flag blocks, so with both flags set
                // a closed run gets its end line twice: once alone and once after its polyline.
                if (b_radio_yes) {
                    index_value_Max = m_main.getMaxNum(newlist);
                    index_value_Min = m_main.getMinNumString(newlist);
                    point_id_max = "";
                    point_id_min = "";
                    System.out.println("最大值为：" + index_value_Max);
                    System.out.println("最小值为：" + index_value_Min);
                    for (int j = 0; j < list_pointdate.size(); j++) {
                        if (index_value_Max.equals(list_pointdate.get(j).getPointNumber())) {
                            point_id_max = list_pointdate.get(j).getPointId();
                        }
                        if (index_value_Min.equals(list_pointdate.get(j).getPointNumber())) {
                            point_id_min = list_pointdate.get(j).getPointId();
                        }
                    }
                    coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_max), 0, 0, 0);
                    coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_min), 0, 0, 0);
                    MdrawLib.mdrawModifyBegin("");
                    MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                    MdrawLib.mdrawModifyEnd();
                    Activity_main.myview.postInvalidate();
                }

                if (b_radio_no){
                    String point_id_begin = "", point_id_end  = "";
                    index_value_Max = m_main.getMaxNum(newlist);
                    index_value_Min = m_main.getMinNumString(newlist);
                    point_id_max = "";
                    point_id_min = "";
                    for (int j = 0; j < list_pointdate.size(); j++) {
                        if (index_value_Max.equals(list_pointdate.get(j).getPointNumber())) {
                            point_id_max = list_pointdate.get(j).getPointId();
                        }
                        if (index_value_Min.equals(list_pointdate.get(j).getPointNumber())) {
                            point_id_min = list_pointdate.get(j).getPointId();
                        }
                    }
                    for(int j=1;j<newlist.size();j++) {
                        for (int a = 0; a < list_pointdate.size(); a++) {
                            if (newlist.get(j-1).equals(list_pointdate.get(a).getPointNumber())) {
                                point_id_begin = list_pointdate.get(a).getPointId();
                            }
                            if (newlist.get(j).equals(list_pointdate.get(a).getPointNumber())) {
                                point_id_end = list_pointdate.get(a).getPointId();
                            }
                        }
                        Log.e("point_id_begin:",point_id_begin);
                        Log.e("point_id_begin:",point_id_end);
                        coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_begin), 0, 0, 0);
                        coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_end), 0, 0, 0);
                        MdrawLib.mdrawModifyBegin("");
                        MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                        MdrawLib.mdrawModifyEnd();
                        Activity_main.myview.postInvalidate();
                    }
                    coordinate_one = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_max), 0, 0, 0);
                    coordinate_two = MdrawLib.mdrawGetObjectPoint(Integer.valueOf(point_id_min), 0, 0, 0);
                    MdrawLib.mdrawModifyBegin("");
                    MdrawLib.mdrawCreateLine3D(coordinate_one[0], coordinate_one[1], coordinate_one[2], coordinate_two[0], coordinate_two[1], coordinate_two[2]);
                    MdrawLib.mdrawModifyEnd();
                    Activity_main.myview.postInvalidate();

                }
                // The name that broke the prefix match opens the next run.
                newlist.clear();
                newlist.add(orderList.get(i).getName());
            }
        }
    }
}
