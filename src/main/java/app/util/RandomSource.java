/*
 * Holds one static java.util.Random, seeded by the JDK's default, in a public field shared across
 * the process.
 */
package app.util;

import java.util.Random;

public class RandomSource
{
   public static Random random=new Random();
}
