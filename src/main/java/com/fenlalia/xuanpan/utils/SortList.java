/*
 * Sorts a list in place by the result of a named no-argument method, found by reflection on each
 * element's runtime class and compared as the text of its toString value. The sort argument picks
 * the order: "desc" reverses it, while any other value or null gives ascending order.
 */
package com.fenlalia.xuanpan.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortList<E>
{
    public void Sort(List<E> list, final String method, final String sort)
    {
        Collections.sort(list, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                int ret = 0;
                try
                {
                    Method m1 = ((E)a).getClass().getMethod(method, null);
                    Method m2 = ((E)b).getClass().getMethod(method, null);
                    // Values are compared as strings, so numbers order by their characters:
                    // getters returning 10 and 9 compare as "10" < "9", which puts 10 first in
                    // ascending order.
                    if (sort != null && "desc".equals(sort)) // 倒序
                        ret = m2.invoke(((E) b), null).toString().compareTo(
                                m1.invoke(((E) a), null).toString());
                    else
                        ret = m1.invoke(((E) a), null).toString().compareTo(
                                m2.invoke(((E) b), null).toString());
                }
                catch (NoSuchMethodException ne)
                {
                    // Reflection failures are only printed; ret stays 0, so the pair counts as
                    // equal and the sort carries on.
                    System.out.println("NoSuchMethodException--"+ne);
                }
                catch (IllegalAccessException ie)
                {
                    System.out.println("IllegalAccessException--"+ie);
                }
                catch (InvocationTargetException it)
                {
                    System.out.println("InvocationTargetException--"+it);
                }
                return ret;
            }
        });
    }
}
