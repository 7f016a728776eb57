package app.numeric.types;

/**
 * onStep receives an index and onComplete does not.
 */
public interface SeriesHandler 
{
   /* Return the value for the given index.
    */
   public long nextValue(long index);

   /* Handle one step of a series.
     */
   public void onStep(Operand value, int format, long index);


   /* Handle the completed series.
     */
   public void onComplete(Operand value, int format);  
}
