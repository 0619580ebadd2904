/*
 * Keeps a fixed list of technical terms and checks whether a string exactly matches one. Call init
 * or initData before isNoun, because until then the list is empty and every lookup returns false.
 */
package com.fenlalia.xuanpan.utils

import java.util.ArrayList

/**
 *@desc   专业术语解释工具类
 *
 */
open class ExplainUtils {
    private val nounList = ArrayList<String>()//专业术语

    /**
     * Returns this so loading can be chained, as in ExplainUtils().init().
     */
    fun init():ExplainUtils{
        initData()
        return this
    }

    /**
     * 初始化数据
     */
    fun initData(){
        // Each call appends the terms again, so a second call duplicates entries, though lookups
        // still give the same answers.
        nounList.add("太阳时")
        nounList.add("太阳时八字盘")
        nounList.add("岁次")
        nounList.add("大运")
        nounList.add("小运")
        nounList.add("流年")
        nounList.add("用神")
        nounList.add("神煞")
        nounList.add("年")
        nounList.add("月")
        nounList.add("日")
        nounList.add("时")
        nounList.add("胎")
        nounList.add("宫")
        nounList.add("合生")
        nounList.add("合克")
        nounList.add("化生")
        nounList.add("化克")
        nounList.add("干合化")
        nounList.add("三合化")
        nounList.add("六合化")
        nounList.add("三会化")
        nounList.add("格局")
    }

    /**
     * 判断是否为专业术语
     * @param name
     * @return true为专用名词
     */
    fun isNoun(name:String):Boolean{
        // Matching is exact string equality, so "太阳时" matches but "真太阳时" does not.
        if (nounList.contains(name)){
            return true
        }
        return false
    }
}
