/*
 * Holds a name-analysis response made of many text fields, five element scores and a list of
 * per-name element entries. Five getters translate the stored digit codes 1 to 5 into element
 * characters on read, while the setters store raw values, so the stored form and the read form
 * differ. Null handling varies from getter to getter: some return the empty string and others
 * return null. Two getters also write their value to the log each time they are called.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.tools.SystemOutTools;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateSNResultModel extends BaseApiResponse<EstimateSNResultModel> {
    /**
     * Setters store values unchanged; only the getters for surname, life, bename, strong and weak
     * translate digit codes, so these fields always hold the raw form.
     */
    private String yearInfo;
    private String monthInfo;
    private String dayInfo;
    private String hourInfo;
    private String surname;
    private String life;
    private String lifeLines;
    private String fivelinesPercent;
    private List<NameLinesBean> nameLines2;
    private String nameLines;
    private String bename;
    private String strong;
    private String weak;
    private String fatalInfo;
    private String fetalInfo;
    private String palaceInfo;
    private String sanSession;
    private String ganCombin;
    private String sanCombin;
    private String zhiCombin;
    private String synergy;
    private String heke;
    private String metaplasia;
    private String gram;
    private String orderId;
    private String nameList;
    /**
     * The scores are primitive ints, so a value that is never set reads as 0, and a real 0 score
     * cannot be told apart from a missing one.
     */
    private int earthScore;
    private String earthDesc;
    private int waterScore;
    private String waterDesc;
    private int woodScore;
    private String woodDesc;
    private int fireScore;
    private String fireDesc;
    private int metalScore;
    private String metalDesc;
    private int reference;
    private int inProduction;

    public String getNameList() {
        return nameList;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

    public String getDayInfo() {
        return dayInfo;
    }

    public void setDayInfo(String dayInfo) {
        this.dayInfo = dayInfo;
    }

    public String getEarthDesc() {
        return earthDesc;
    }

    public void setEarthDesc(String earthDesc) {
        this.earthDesc = earthDesc;
    }

    public int getEarthScore() {
        return earthScore;
    }

    public void setEarthScore(int earthScore) {
        this.earthScore = earthScore;
    }

    public String getFatalInfo() {
        return fatalInfo;
    }

    public void setFatalInfo(String fatalInfo) {
        this.fatalInfo = fatalInfo;
    }

    public String getFireDesc() {
        return fireDesc;
    }

    public void setFireDesc(String fireDesc) {
        this.fireDesc = fireDesc;
    }

    public int getFireScore() {
        return fireScore;
    }

    public void setFireScore(int fireScore) {
        this.fireScore = fireScore;
    }

    public String getFivelinesPercent() {
        return fivelinesPercent;
    }

    public void setFivelinesPercent(String fivelinesPercent) {
        this.fivelinesPercent = fivelinesPercent;
    }

    public String getHourInfo() {
        return hourInfo;
    }

    public void setHourInfo(String hourInfo) {
        this.hourInfo = hourInfo;
    }

    /**
     * Logs the current value through SystemOutTools before returning it, so each read adds a log
     * line; getLifeLines behaves the same way.
     */
    public String getLackLines() {
        SystemOutTools.getInstance().logMessage("lackLines:" + lackLines);
        return lackLines;
    }

    public void setLackLines(String lackLines) {
        this.lackLines = lackLines;
    }

    public String getLifeLines() {
        SystemOutTools.getInstance().logMessage("lifeLines:" + lifeLines);
        return lifeLines;
    }

    public void setLifeLines(String lifeLines) {
        this.lifeLines = lifeLines;
    }

    public String getMetalDesc() {
        return metalDesc;
    }

    public void setMetalDesc(String metalDesc) {
        this.metalDesc = metalDesc;
    }

    public int getMetalScore() {
        return metalScore;
    }

    public void setMetalScore(int metalScore) {
        this.metalScore = metalScore;
    }

    public String getMonthInfo() {
        return monthInfo;
    }

    public void setMonthInfo(String monthInfo) {
        this.monthInfo = monthInfo;
    }

    public String getPalaceInfo() {
        return palaceInfo;
    }

    public void setPalaceInfo(String palaceInfo) {
        this.palaceInfo = palaceInfo;
    }

    public String getSanSession() {
        return sanSession;
    }

    public void setSanSession(String sanSession) {
        this.sanSession = sanSession;
    }

    public String getWaterDesc() {
        return waterDesc;
    }

    public void setWaterDesc(String waterDesc) {
        this.waterDesc = waterDesc;
    }

    public int getWaterScore() {
        return waterScore;
    }

    public void setWaterScore(int waterScore) {
        this.waterScore = waterScore;
    }

    public String getWoodDesc() {
        return woodDesc;
    }

    public void setWoodDesc(String woodDesc) {
        this.woodDesc = woodDesc;
    }

    public int getWoodScore() {
        return woodScore;
    }

    public void setWoodScore(int woodScore) {
        this.woodScore = woodScore;
    }

    public String getYearInfo() {
        return yearInfo;
    }

    public void setYearInfo(String yearInfo) {
        this.yearInfo = yearInfo;
    }


	public String getSynergy() {
		return synergy;
	}
	
	public void setSynergy(String synergy) {
		this.synergy = synergy;
	}
	
	public String getHeke() {
		return heke;
	}
	
	public void setHeke(String heke) {
		this.heke = heke;
	}
	
	public String getMetaplasia() {
		return metaplasia;
	}
	
	public void setMetaplasia(String metaplasia) {
		this.metaplasia = metaplasia;
	}
	
	public String getGram() {
		return gram;
	}
	
	public void setGram(String gram) {
		this.gram = gram;
	}
	
	public String getGanCombin() {
		return ganCombin;
	}
	
	public void setGanCombin(String ganCombin) {
		this.ganCombin = ganCombin;
	}
	
	public String getSanCombin() {
		return sanCombin;
	}
	
	public void setSanCombin(String sanCombin) {
		this.sanCombin = sanCombin;
	}
	
	public String getZhiCombin() {
		return zhiCombin;
	}
	
	public void setZhiCombin(String zhiCombin) {
		this.zhiCombin = zhiCombin;
	}
	
	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public String getFetalInfo() {
		return fetalInfo;
	}
	
	public void setFetalInfo(String fetalInfo) {
		this.fetalInfo = fetalInfo;
	}
	
	public int getInProduction() {
		return inProduction;
	}
	
	public void setInProduction(int inProduction) {
		this.inProduction = inProduction;
	}
	
	public int getReference() {
		return reference;
	}
	
	public void setReference(int reference) {
		this.reference = reference;
	}
	
	public String getNameLines() {
		return nameLines;
	}
	
	public void setNameLines(String nameLines) {
		this.nameLines = nameLines;
	}
	
	public List<NameLinesBean> getNameLines2() {
		return nameLines2;
	}
	
	public void setNameLines2(List<NameLinesBean> nameLines2) {
		this.nameLines2 = nameLines2;
	}
	
	/**
	 * Maps each digit to an element character (1 金, 2 木, 3 水, 4 火, 5 土) and leaves every other
	 * character as it is; for example, "135" becomes "金水土". A null surname yields the empty
	 * string.
	 */
	public String getSurname() {
		if (surname == null) {
			return "";
		}
		// replaceAll takes a regex, but a single digit matches only itself, and no replacement
		// puts a digit back, so the chained order cannot translate earlier output a second time.
		String sname = surname.replaceAll("1", "金").replaceAll("2", "木").replaceAll("3", "水").replaceAll("4", "火").replaceAll("5", "土");
		return sname;
	}
	
	public void setSurname(String surname) {
		this.surname = surname;
	}
	
	/**
	 * Unlike getSurname, this returns null when life is null, so callers must check for null; the
	 * digit mapping is the same.
	 */
	public String getLife() {
		if (life == null) {
			return null;
		}
		String llife = life.replaceAll("1", "金").replaceAll("2", "木").replaceAll("3", "水").replaceAll("4", "火").replaceAll("5", "土");
		return llife;
	}
	
	public void setLife(String life) {
		this.life = life;
	}
	
	/**
	 * Returns null for a null bename, as getLife does; otherwise it applies the same 1-to-5 digit
	 * mapping.
	 */
	public String getBename() {
		if (bename == null) {
			return null;
		}
		String lbename = bename.replaceAll("1", "金").replaceAll("2", "木").replaceAll("3", "水").replaceAll("4", "火").replaceAll("5", "土");
		return lbename;
	}
	
	public void setBename(String bename) {
		this.bename = bename;
	}
	
	/**
	 * Returns the empty string for a null strong, as getSurname does, so the result can be shown
	 * or concatenated without a null check.
	 */
	public String getStrong() {
		if (strong == null) {
			return "";
		}
		String lstrong = strong.replaceAll("1", "金").replaceAll("2", "木").replaceAll("3", "水").replaceAll("4", "火").replaceAll("5", "土");
		return lstrong;
	}
	
	public void setStrong(String strong) {
		this.strong = strong;
	}
	
	/**
	 * Follows the same empty-string-on-null rule and digit mapping as getStrong; for example, "24"
	 * becomes "木火".
	 */
	public String getWeak() {
		if (weak == null) {
			return "";
		}
		String lweak = weak.replaceAll("1", "金").replaceAll("2", "木").replaceAll("3", "水").replaceAll("4", "火").replaceAll("5", "土");
		return lweak;
	}
	
	public void setWeak(String weak) {
		this.weak = weak;
	}
	
	/**
	 * One entry of nameLines2: a name together with its digit-coded fivelines string, which is
	 * read back as element characters separated by 、.
	 */
	public static class NameLinesBean {
		private String fivelines;
		private String name;
		
		/**
		 * The empty regex matches before, between and after every character, so 、 is inserted at
		 * each of those places. The digits are then mapped and the first separator is dropped:
		 * "12" becomes "、1、2、", then "、金、木、", then "金、木、", and the trailing 、 remains. An empty
		 * value gives "、" and then "". A null fivelines throws NullPointerException at the first
		 * replaceAll.
		 */
		public String getFivelines() {
			String f = fivelines.replaceAll("", "、").replaceAll("1", "金").replaceAll("2", "木").replaceAll("3", "水").replaceAll("4", "火").replaceAll("5", "土");
			return f.substring(1, f.length());
		}
		
		public void setFivelines(String fivelines) {
			this.fivelines = fivelines;
		}
		
		public String getName() {
			return name;
		}
		
		public void setName(String name) {
			this.name = name;
		}
	}
	
	/**
	 * Declared after the nested class but handled like the other fields; it is read through
	 * getLackLines, which logs it.
	 */
	private String lackLines;
}
