/*
 * Wraps a string so it sorts by length first, then lexicographically; "b" comes before "aa".
 */
package com.selmeria.surveygeneralists;

class MyString implements Comparable<MyString>
{
	public String s;
	
	public MyString(String s)
	{
		this.s = s;
	}

	@Override
	public int compareTo(MyString o) 
	{
		// A null argument or null inner string puts this one after it; a null this.s throws.
		if(o==null || o.s==null || this.s.length()>o.s.length()) return 1;
		else if(this.s.length()<o.s.length()) return -1;
		return this.s.compareTo(o.s);
	}
}
