/*
 * Converts Latin-letter input into Tamil script using a fixed chain of whole-string replacements,
 * where each step sees the output of the steps before it. Vowels become independent Tamil vowels,
 * and consonant letters become the Tamil consonant followed by a pulli. Doubled or paired outputs
 * are then merged into other consonants, and a pulli followed by a vowel is folded into the
 * matching vowel sign. Last, stray zero-width spaces before consonants are removed. Reordering any
 * rule changes results, because later rules only match text produced by earlier ones.
 */
package com.belralia.smsapp;

public class Typetamil {
	
	   //Conversion functions 
	public static String TamilString(String unicode_value)
	{	
		// A null argument throws NullPointerException at the first replace; an empty string comes
		// back empty.
		String tanviValue = unicode_value;

		tanviValue = tanviValue.replace("A", "\u0B85"); // Vowel A
		// Vowels are mapped before consonants, so the pulli+vowel rules further down can find
		// them.
		tanviValue = tanviValue.replace("a","\u0B85"); 
		tanviValue = tanviValue.replace("i","\u0B87"); //Vowel I
		tanviValue = tanviValue.replace("u","\u0B89"); //Vowel U
		tanviValue = tanviValue.replace("e","\u0B8E"); //Vowel E
		tanviValue = tanviValue.replace("o","\u0B92"); //Vowel O
		
		tanviValue = tanviValue.replace("k","\u0B95\u0BCD");//Ka
		tanviValue = tanviValue.replace("g","\u0B95\u0BCD");
		tanviValue = tanviValue.replace("c","\u0B9A\u0BCD");//Ca
		tanviValue = tanviValue.replace("j","\u0B9C\u0BCD");//Ja
		tanviValue = tanviValue.replace("\u00F1","\u0B9E\u0BCD");//Nya
		tanviValue = tanviValue.replace("t","\u0BA4\u0BCD");//Ta
		tanviValue = tanviValue.replace("d","\u0BA4\u0BCD");
		// "tt" first becomes two TA+pulli pairs through the two rules above, and only then merges
		// into TTA+pulli. The same two-stage trick makes "nn" into NNNA and "rr" into RRA.
		tanviValue = tanviValue.replace("\u0BA4\u0BCD\u0BA4\u0BCD","\u0B9F\u0BCD");
		tanviValue = tanviValue.replace("T","\u0B9F\u0BCD");
		tanviValue = tanviValue.replace("D","\u0B9F\u0BCD");
		tanviValue = tanviValue.replace("n","\u0BA8\u0BCD");//Na
		tanviValue = tanviValue.replace("\u0BA8\u0BCD\u0BA8\u0BCD","\u0BA9\u0BCD");
		tanviValue = tanviValue.replace("N","\u0BA3\u0BCD");
		tanviValue = tanviValue.replace("\u0BA3\u0BCD\u0BA8\u0BCD","\u0BA9\u0BCD");//Nnna
		tanviValue = tanviValue.replace("\u0BA3\u0BCD\u0BA3\u0BCD","\u0BA9\u0BCD");//Nnna
		tanviValue = tanviValue.replace("bp","\u0BAA\u0BCD");//Pa
		tanviValue = tanviValue.replace("p","\u0BAA\u0BCD");
		tanviValue = tanviValue.replace("m","\u0BAE\u0BCD");//Ma
		tanviValue = tanviValue.replace("y","\u0BAF\u0BCD");//Ya
		tanviValue = tanviValue.replace("r","\u0BB0\u0BCD");//Ra
		tanviValue = tanviValue.replace("\u0BB0\u0BCD\u0BB0\u0BCD","\u0BB1\u0BCD");
		tanviValue = tanviValue.replace("R","\u0BB1\u0BCD");
		tanviValue = tanviValue.replace("l","\u0BB2\u0BCD");//La
		tanviValue = tanviValue.replace("L","\u0BB3\u0BCD");//Lla
		tanviValue = tanviValue.replace("z","\u0BB4\u0BCD");//Zha
		tanviValue = tanviValue.replace("\u0BB3\u0BCD\u0BB2\u0BCD","\u0BB4\u0BCD");//Zha
		tanviValue = tanviValue.replace("v","\u0BB5\u0BCD");//Va
		// Because "g" has already become KA+pulli, "ng" arrives here as NA+pulli+KA+pulli and
		// turns into NGA+pulli.
		tanviValue = tanviValue.replace("\u0BA8\u0BCD\u0B95\u0BCD","\u0B99\u0BCD");//NA Pulli KA
		tanviValue = tanviValue.replace("\u0BA8\u0BCD\u0BAF\u0BCD","\u0B9E\u0BCD");//NA Pulli YA
		// This has to run before "s" and "h" are mapped on their own; otherwise "sh" would already
		// be split into SA+pulli and HA+pulli.
		tanviValue = tanviValue.replace("sh","\u0BB6\u0BCD");//Sha
		tanviValue = tanviValue.replace("\u00E7","\u0BB6\u0BCD");//Sha
		tanviValue = tanviValue.replace("s","\u0BB8\u0BCD");//Sa
		tanviValue = tanviValue.replace("S","\u0BB7\u0BCD");//Ssa
		tanviValue = tanviValue.replace("\u0BB8\u0BCD\u0BB8\u0BCD","\u0BB7\u0BCD");//Sa Pulli Sa
		tanviValue = tanviValue.replace("h","\u0BB9\u0BCD");//Ha
		// A consonant followed by "a" loses its pulli and gets a zero-width space as a marker. For
		// "ka": KA+pulli+A becomes KA+ZWSP, and that marker stays at the end of the word.
		tanviValue = tanviValue.replace("\u0BCD\u0B85","\u200B");//ZERO WIDTH SPACE
		// For "kaa": KA+pulli+A+A first becomes KA+ZWSP+A, and this rule then gives KA plus the AA
		// vowel sign. The "ai" and "au" rules below depend on the same marker.
		tanviValue = tanviValue.replace("\u200B\u0B85","\u0BBE");//AA
		tanviValue = tanviValue.replace("\u0BCD\u0B87","\u0BBF");//I
		tanviValue = tanviValue.replace("\u0BBF\u0B87","\u0BC0");//II
		tanviValue = tanviValue.replace("\u0BCD\u0B89","\u0BC1");//U
		tanviValue = tanviValue.replace("\u0BC1\u0B89","\u0BC2");//UU
		tanviValue = tanviValue.replace("\u0BCD\u0B8E","\u0BC6");//E 
		tanviValue = tanviValue.replace("\u0BC6\u0B8E","\u0BC7");//Ee
		tanviValue = tanviValue.replace("\u200B\u0B87","\u0BC8");//Ai
		tanviValue = tanviValue.replace("\u0BCD\u0B92","\u0BCA");//O
		tanviValue = tanviValue.replace("\u0BCA\u0B92","\u0BCB");//OO
		tanviValue = tanviValue.replace("\u200B\u0B89","\u0BCC");//AU
		// These run after the vowel-sign rules, so they only combine vowels that were not consumed
		// after a consonant, such as a word-initial "aa". Run earlier, "kaa" would end as
		// KA+pulli+independent AA.
		tanviValue = tanviValue.replace("\u0B85\u0B85","\u0B86");//Vowel AA
		tanviValue = tanviValue.replace("\u0B87\u0B87","\u0B88"); //Vowel II    
		tanviValue = tanviValue.replace("\u0B89\u0B89","\u0B8A"); //Vowel UU   
		tanviValue = tanviValue.replace("\u0B8E\u0B8E","\u0B8F"); //Vowel EE   
		tanviValue = tanviValue.replace("\u0B85\u0B87","\u0B90"); //Vowel AI   
		tanviValue = tanviValue.replace("\u0B92\u0B92","\u0B93"); //Vowel OO  
		tanviValue = tanviValue.replace("\u0B85\u0B89","\u0B94");//Vowel AU
		tanviValue = tanviValue.replace("w","\u0BF0");//Number 10  
		tanviValue = tanviValue.replace("\u0BF0'","\u0BF1");//Number 100 
		tanviValue = tanviValue.replace("\u0BF1'","\u0BF2");//Number 1000 
		// The marker is dropped when a consonant follows it. For example, "kaka" passes through
		// KA+ZWSP+KA+ZWSP and ends as KA+KA+ZWSP.
		tanviValue = tanviValue.replace("\u200B\u0B95","\u0B95");//KA
		tanviValue = tanviValue.replace("\u200B\u0B99","\u0B99");//NGA
		tanviValue = tanviValue.replace("\u200B\u0B9A","\u0B9A");//CHA
		tanviValue = tanviValue.replace("\u200B\u0B9C","\u0B9C"); //JA
		tanviValue = tanviValue.replace("\u200B\u0B9E","\u0B9E"); //NHA
		tanviValue = tanviValue.replace("\u200B\u0B9F","\u0B9F"); //TTA
		tanviValue = tanviValue.replace("\u200B\u0BA3","\u0BA3");  //NNA
		tanviValue = tanviValue.replace("\u200B\u0BA4","\u0BA4");  //TA
		tanviValue = tanviValue.replace("\u200B\u0BA8","\u0BA8");  //NA
		tanviValue = tanviValue.replace("\u200B\u0BA9","\u0BA9");  //NNNA
		tanviValue = tanviValue.replace("\u200B\u0BAA","\u0BAA");  //PA
		tanviValue = tanviValue.replace("\u200B\u0BAE","\u0BAE");  //MA
		tanviValue = tanviValue.replace("\u200B\u0BAF","\u0BAF");  //YA
		tanviValue = tanviValue.replace("\u200B\u0BB0","\u0BB0");  //RA
		tanviValue = tanviValue.replace("\u200B\u0BB1","\u0BB1");  //RRA
		tanviValue = tanviValue.replace("\u200B\u0BB2","\u0BB2");  //LA
		tanviValue = tanviValue.replace("\u200B\u0BB3","\u0BB3");  //LLA
		tanviValue = tanviValue.replace("\u200B\u0BB4","\u0BB4");  //LLLA
		tanviValue = tanviValue.replace("\u200B\u0BB5","\u0BB5");  //VA
		tanviValue = tanviValue.replace("\u200B\u0BB6","\u0BB6");  //SHA
		tanviValue = tanviValue.replace("\u200B\u0BB7","\u0BB7");  //SSA
		tanviValue = tanviValue.replace("\u200B\u0BB8","\u0BB8");  //SA
		tanviValue = tanviValue.replace("\u200B\u0BB9","\u0BB9");  //HA
		tanviValue = tanviValue.replace("M","\u0B82");  //ANUSVARA    
		tanviValue = tanviValue.replace("KHG","\u0B83");  //AYTHAM
		// Any pulli directly before aytham is removed, for example one left by a consonant letter
		// typed just before "KHG".
		tanviValue = tanviValue.replace("\u0BCD\u0B83","\u0B83");  //AYTHAM

		return tanviValue;
	}
}
