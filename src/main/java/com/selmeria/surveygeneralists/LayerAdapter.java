/*
 * Binds a list of layer entities to rows showing name, color, lock and visibility icons and line
 * type, with "*" after the current layer. getView reuses rows through a holder stored in the view
 * tag, then setHolderClick rebinds every button listener to the entity shown. Listeners change the
 * entity in place; delete needs MdrawLib to return 0 before the entry is removed, and edit and
 * line-type open dialogs on Activity_main, so the context must be that activity. setLayerEntitys
 * must be called before rows are shown.
 */
package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;

import java.util.List;

@SuppressLint("ShowToast")
public class LayerAdapter extends BaseAdapter {
	/**
	 * Used for dialogs and toasts, and cast to Activity_main by the edit and line-type buttons.
	 */
	Context context=null;
	public  LayerAdapter(Context context)
	{
		minflater = LayoutInflater.from(context);
		this.context=context;
	}
	public List<LayerEntity> getLayerEntitys() {
		return layerEntitys;
	}

	/**
	 * Only the reference is stored; the listeners below remove from and mutate this same list.
	 */
	public void setLayerEntitys(List<LayerEntity> layerEntitys) {
		this.layerEntitys = layerEntitys;
	}

	private List<LayerEntity> layerEntitys;
	@Override
	public int getCount() {
		return layerEntitys != null ? layerEntitys.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (layerEntitys != null && (position >= 0 && position < layerEntitys
				.size())) ? layerEntitys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Unlike getItem there is no bounds check, so an out-of-range position throws.
		return layerEntitys != null ? layerEntitys.get(position).getId() : 0;
	}
	/**
	 * Overwritten by each getView; it holds the last row bound, not a selection.
	 */
	private LayerEntity mlayerinfo;
	private LayoutInflater minflater;
	/**
	 * Runs on every bind, so a recycled row's listeners are replaced by ones capturing the entity
	 * and position it now shows.
	 */
	public void setHolderClick(final LayerItemHoder itemHolder, final int pos)
	{
		final int position = pos;
		final LayerEntity been = layerEntitys.get(pos);
		
		if (itemHolder != null) {
			itemHolder.ib_layer_delete
					.setOnClickListener(new View.OnClickListener() {
	
						@Override
						public void onClick(View v) {
							// The current layer is refused at once; only other layers reach the
							// confirmation dialog.
							if(!been.isCurrent())
							{
								Dialog dlg = new AlertDialog.Builder(context)
								 .setTitle("提示")
								 .setMessage("是否确定要删除图层？")							
								 .setPositiveButton("确定", new DialogInterface.OnClickListener() 
								 {
								     @Override
								     public void onClick(DialogInterface dialog, int which) 
								     {
								    	 // A return of 0 counts as success; only then is the entry
								    	 // removed, so the list matches the library's layers.
								    	 int m_ret= MdrawLib.mdrawDeleteLayer(been.getLoyarname(), 0);
								    	 if(m_ret == 0)
								    	 {
								    	 // Removal shifts later entries down; notifyDataSetChanged
								    	 // rebinds rows so their captured positions are refreshed.
								    	 layerEntitys.remove(position);						    	 
								    	 notifyDataSetChanged();
								    	 }
								    	 else
								    	 {
								    		 Toast.makeText(context, "亲，该图层不能被删除！", Toast.LENGTH_SHORT).show();
								    	 }
								     
								     }
								    })
								    .setNegativeButton("取消", new DialogInterface.OnClickListener()
								    {
								     @Override
								     public void onClick(DialogInterface dialog, int which)
								     {
								    
								     }
								    })
								    .create();
								 
								    dlg.show();
							}
							else
							{
								Toast.makeText(context, "亲，该图层不能被删除！", Toast.LENGTH_SHORT).show();
							}
							
						}
					});
			
			itemHolder.ib_layer_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Throws ClassCastException unless the adapter was built with an Activity_main
					// context.
					Activity_main main=(Activity_main)context;
					main.neworeditlayer_set_dialog(layerEntitys, LayerAdapter.this, false,position);
					// Refreshes as soon as the dialog opens, not after the user finishes editing
					// it.
					notifyDataSetChanged();
				}
			});
			itemHolder.ib_layer_light.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageButton ib_light=(ImageButton)v;
					// Visibility and lock toggles change only the entity and this icon, without a
					// list refresh.
					if(been.isVisble())
					{
						ib_light.setImageResource(R.drawable.layeroff);
					     been.setVisble(false);
					}
					else
					{
						ib_light.setImageResource(R.drawable.layeron);
						been.setVisble(true);
					}
				}
			});
			itemHolder.ib_layer_lock.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageButton ib_lock=(ImageButton)v;
					if(been.isLock())
					{
						ib_lock.setImageResource(R.drawable.unlock_layer);
						been.setLock(false);
					}
					else
					{
						ib_lock.setImageResource(R.drawable.lock_layer);
						been.setLock(true);
					}
				}
			});
			itemHolder.txt_layer_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears the flag on every entry first so at most one is current, then
					// refreshes so the "*" moves to this row.
					if(!been.isCurrent())
					{
					int size=layerEntitys.size();
					
					for (int i=0;i<size;i++)
					{
						layerEntitys.get(i).setCurrent(false);
					}
					
					been.setCurrent(true);
					notifyDataSetChanged();
					}
				}
			});
			itemHolder.bt_layer_color.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ColorPickerDialog dialog = new ColorPickerDialog(context, been.getLayarcolor(),
							"", new ColorPickerDialog.OnColorChangedListener() {
								
								@Override
								public void colorChanged(int color) {
									// Forces the alpha byte to 0xff so the chosen color is fully
									// opaque.
									color =color|0xff000000;
									itemHolder.bt_layer_color.setBackgroundColor(color);

									been.setLayarcolor(color);
								}
							});	
					dialog.show();
				}
			});
			itemHolder.bt_layer_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity_main main=(Activity_main)context;
					main.line_type_set_dialog(itemHolder.bt_layer_type,been);
				}
			});
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		mlayerinfo = layerEntitys.get(pos);
		LayerItemHoder itemHolder = null;
        // 自定义视图
        if (convertView == null) {
        	// Child views are looked up once per inflated row and kept in the tag for reuse when
        	// the list recycles it.
        	convertView = minflater.inflate(R.layout.layer_item,
                    null);
            
            // 获取控件对象
        	itemHolder = new LayerItemHoder();
        	itemHolder.ib_layer_edit=(ImageButton)convertView.findViewById(R.id.ib_layer_edit);
        	itemHolder.ib_layer_light=(ImageButton)convertView.findViewById(R.id.ib_layer_light);
        	itemHolder.ib_layer_lock=(ImageButton)convertView.findViewById(R.id.ib_layer_lock);
        	itemHolder.ib_layer_delete=(ImageButton)convertView.findViewById(R.id.ib_layer_delete);
        	itemHolder.txt_layer_name=(TextView)convertView.findViewById(R.id.txt_layer_name);   
        	itemHolder.bt_layer_color=(Button)convertView.findViewById(R.id.bt_layer_color);
        	itemHolder.bt_layer_type = (Button) convertView
					.findViewById(R.id.bt_layer_type);
            itemHolder.txt_layer_name.setSingleLine();
            itemHolder.txt_layer_name.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(itemHolder);
        } else {
        	itemHolder = (LayerItemHoder) convertView.getTag();
        }

        // Always true for positions that reach here, since the list was indexed above.
        misHaveData=((pos<getCount()) && (pos >=0)) ? true : false;
        if (misHaveData) {
			mlayerinfo= layerEntitys.get(pos);
			//当前图层名后加*
			if( mlayerinfo.isCurrent())
			{
				itemHolder.txt_layer_name.setText(mlayerinfo.getLoyarname()+"*");
			}
			else
			{
				itemHolder.txt_layer_name.setText(mlayerinfo.getLoyarname());
			}
			itemHolder.bt_layer_color.setBackgroundColor(mlayerinfo.getLayarcolor());
			
			//是否锁定图层
			if(mlayerinfo.isLock())
			{
				itemHolder.ib_layer_lock.setImageResource(R.drawable.lock_layer);
			}
			else
			{
				itemHolder.ib_layer_lock.setImageResource(R.drawable.unlock_layer);
			}
			
			 //是否可见 图层
			if(mlayerinfo.isVisble())
			{
				itemHolder.ib_layer_light.setImageResource(R.drawable.layeron);
			}
			else
			{
				itemHolder.ib_layer_light.setImageResource(R.drawable.layeroff);
			}
           // With a null line type the button text is left unchanged, so a recycled row keeps its
           // previous text.
           if(mlayerinfo.getLineType()!= null)
			{
			   itemHolder.bt_layer_type.setText(mlayerinfo.getLineType());	
			}
		}
        if (itemHolder != null) {
			setHolderClick(itemHolder, pos);
		}
		return convertView;
	}

	private boolean misHaveData;
	/**
	 * Child views of one row, found once when it is inflated.
	 */
	private static class LayerItemHoder{		
		
		private ImageButton ib_layer_edit;
		private ImageButton ib_layer_light;
		private ImageButton ib_layer_lock;
		private ImageButton ib_layer_delete;
		private TextView txt_layer_name;
		private Button bt_layer_color;
		private Button bt_layer_type;
	}
	
}
