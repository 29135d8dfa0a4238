/*
 * Cuts an image into a grid of rowCount by columnCount tiles of equal size, taken left to right
 * and top to bottom from the top-left corner. PixelGrabber copies out each tile's pixels, and a
 * new image is built from them through a MemoryImageSource. getTiles returns the grid indexed by
 * row, then by column.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

class ImageTiler
{
    int []pixels;
    Image [][] tiles;
    /**
     * Top-left corner of the next tile to grab; the constructor moves offsetX by tileWidth for
     * each column and resets it to 0 at each new row.
     */
    int offsetX=0, offsetY=0;

    public ImageTiler(Image image,int rowCount,int columnCount,int tileWidth,int tileHeight)
     {
       tiles=new Image[rowCount][columnCount];
       for(int y=0;y<rowCount;y++)
               {
                  for (int x=0; x<columnCount;x++)
                         {
                            int[] tilePixels=new int[tileWidth*tileHeight];
                            PixelGrabber pg = new PixelGrabber(image, offsetX, offsetY,
                                tileWidth, tileHeight,
                                tilePixels, 0, tileWidth);
                            try {
                                 pg.grabPixels();
                                }
                            catch (InterruptedException e)
                                {
                                 // display an error message to the user in real application
                                 System.out.println("Error occurred");
                                }
                             tiles[y][x]= Toolkit.getDefaultToolkit().createImage(
                                                   new MemoryImageSource(tileWidth, tileHeight, // image size
                                                   tilePixels, 0, tileWidth));
                                                   // With tileWidth 32 and three columns, offsetX goes
                                                   // 0, 32, 64 and then back to 0, while offsetY grows
                                                   // by tileHeight.
                                                   offsetX+=tileWidth;
                                                }
                                         offsetY+=tileHeight;
                                          offsetX=0;
                             }
                    }

       public Image [][] getTiles()    {
                return(tiles);
                      }

       protected void finalize()
          {
                  pixels=null;
                  tiles=null;
          }

}
